/*
 * Registered on the option eight button. Each action event goes straight to
 * controller.forwardToViewO; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SafeModeHelpAction implements ActionListener {

    private ProfileController controller;

    public SafeModeHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewO();
    }
}
