/*
 * Registered as the option six listener. Each action event calls controller.syncFlagI; the event
 * itself is never passed on.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DriveSortOptionAction implements ActionListener {

    private ProfileController controller;

    public DriveSortOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagI();
    }
}
