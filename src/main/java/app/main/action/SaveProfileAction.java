/*
 * Turns each action event into one applyAndSave call on the controller passed to the constructor,
 * without reading the event.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered through addSaveListener; each action calls applyAndSave on the controller.
 */
public final class SaveProfileAction implements ActionListener {

    private ProfileController controller;

    public SaveProfileAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        // A null controller fails here with NullPointerException, not at construction.
        controller.applyAndSave();
    }
}
