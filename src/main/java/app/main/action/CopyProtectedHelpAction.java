/*
 * Registered on the option three button. Each action event is passed straight to
 * controller.forwardToViewJ; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CopyProtectedHelpAction implements ActionListener {

    private ProfileController controller;

    public CopyProtectedHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewJ();
    }
}
