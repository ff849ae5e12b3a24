/*
 * Registered as the list combo listener. Each action event calls controller.syncUserField, which
 * the setup constructor also calls once at startup.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class LayoutChoiceAction implements ActionListener {

    private ProfileController controller;

    public LayoutChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncUserField();
    }
}
