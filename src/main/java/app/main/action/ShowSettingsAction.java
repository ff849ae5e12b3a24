package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the refresh listener; each action imports the selected profile.
 */
public final class ShowSettingsAction implements ActionListener {

    private ProfileController controller;

    public ShowSettingsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.importSelectedProfile();
    }
}
