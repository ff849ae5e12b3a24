/*
 * Registered on the option one button. Each action event goes straight to
 * controller.forwardToViewH; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HelpAction implements ActionListener {

    private ProfileController controller;

    public HelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewH();
    }
}
