/*
 * Registered on the option six button. Each action event goes straight to
 * controller.forwardToViewM; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DriveSortHelpAction implements ActionListener {

    private ProfileController controller;

    public DriveSortHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewM();
    }
}
