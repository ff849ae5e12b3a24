/*
 * Registered on the arrow-down control. Each action event calls controller.reportStatus, while the
 * arrow-up control calls reportStatusAgain through HideMoreSettingsAction.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ShowMoreSettingsAction implements ActionListener {

    private ProfileController controller;

    public ShowMoreSettingsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.reportStatus();
    }
}
