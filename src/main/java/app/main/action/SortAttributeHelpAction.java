/*
 * Registered on the option two button. Each action event is passed straight to
 * controller.forwardToViewI; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SortAttributeHelpAction implements ActionListener {

    private ProfileController controller;

    public SortAttributeHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewI();
    }
}
