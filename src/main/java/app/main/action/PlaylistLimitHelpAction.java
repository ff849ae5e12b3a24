/*
 * Registered on the type browse control. Each action event is passed straight to
 * controller.forwardToViewF; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistLimitHelpAction implements ActionListener {

    private ProfileController controller;

    public PlaylistLimitHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewF();
    }
}
