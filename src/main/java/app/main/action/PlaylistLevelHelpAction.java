/*
 * Registered on the mode browse control. Each action event is passed straight to
 * controller.forwardToViewE; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistLevelHelpAction implements ActionListener {

    private ProfileController controller;

    public PlaylistLevelHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewE();
    }
}
