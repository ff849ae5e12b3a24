/*
 * Registered on the option four button. Each action event is passed straight to
 * controller.forwardToViewK; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DisabledMediaHelpAction implements ActionListener {

    private ProfileController controller;

    public DisabledMediaHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewK();
    }
}
