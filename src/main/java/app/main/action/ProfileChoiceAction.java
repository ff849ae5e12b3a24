/*
 * Reloads the profile through the controller on each action from the source listener; setup
 * already calls loadProfile once before any listener is attached, so this covers only later
 * changes.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered through addSourceDocumentListener; each action calls loadProfile on the controller.
 */
public final class ProfileChoiceAction implements ActionListener {

    private ProfileController controller;

    public ProfileChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.loadProfile();
    }
}
