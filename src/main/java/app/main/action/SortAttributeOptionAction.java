/*
 * Registered as the source listener. Each action event calls controller.syncFlagM; the event
 * itself is never passed to the controller.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SortAttributeOptionAction implements ActionListener {

    private ProfileController controller;

    public SortAttributeOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagM();
    }
}
