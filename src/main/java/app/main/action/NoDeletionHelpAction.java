/*
 * Registered on the option seven button. Each action event goes straight to
 * controller.forwardToViewN; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class NoDeletionHelpAction implements ActionListener {

    private ProfileController controller;

    public NoDeletionHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewN();
    }
}
