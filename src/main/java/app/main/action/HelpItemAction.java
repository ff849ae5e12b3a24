/*
 * Registered on the help menu item. Each action event goes straight to controller.forwardToViewB;
 * the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HelpItemAction implements ActionListener {

    private ProfileController controller;

    public HelpItemAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewB();
    }
}
