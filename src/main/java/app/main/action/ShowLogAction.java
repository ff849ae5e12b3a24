package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the reload listener; it starts the controller's background settings load.
 */
public final class ShowLogAction implements ActionListener {

    private ProfileController controller;

    public ShowLogAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.loadSettingsInBackground();
    }
}
