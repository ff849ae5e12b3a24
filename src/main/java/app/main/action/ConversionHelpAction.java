/*
 * Registered on the source browse control. Each action event goes straight to
 * controller.forwardToViewD; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ConversionHelpAction implements ActionListener {

    private ProfileController controller;

    public ConversionHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewD();
    }
}
