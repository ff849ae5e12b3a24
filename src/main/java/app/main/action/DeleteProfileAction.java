package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the OK listener; each action deletes the selected profile.
 */
public final class DeleteProfileAction implements ActionListener {

    private ProfileController controller;

    public DeleteProfileAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.deleteSelectedProfile();
    }
}
