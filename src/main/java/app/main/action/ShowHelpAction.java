/*
 * Registered on the option five button. Each action event goes straight to
 * controller.forwardToViewL; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ShowHelpAction implements ActionListener {

    private ProfileController controller;

    public ShowHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewL();
    }
}
