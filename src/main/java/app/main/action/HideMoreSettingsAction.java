/*
 * Registered on the arrow-up control. Each action event calls controller.reportStatusAgain, while
 * the arrow-down control calls reportStatus through ShowMoreSettingsAction.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HideMoreSettingsAction implements ActionListener {

    private ProfileController controller;

    public HideMoreSettingsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.reportStatusAgain();
    }
}
