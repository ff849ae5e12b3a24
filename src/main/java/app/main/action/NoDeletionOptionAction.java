/*
 * Forwards each option seven action to syncFlagJ on the controller passed in at setup; the event
 * object is not read, and startup leaves flag J unsynced.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option seven; each action re-syncs flag J.
 */
public final class NoDeletionOptionAction implements ActionListener {

    private ProfileController controller;

    public NoDeletionOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagJ();
    }
}
