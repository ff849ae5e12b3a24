/*
 * Calls syncFlagH on the shared controller for each action on option five; nothing at startup
 * syncs flag H, so it first follows the field here.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option five; each action re-syncs flag H.
 */
public final class MultithreadingOptionAction implements ActionListener {

    private ProfileController controller;

    public MultithreadingOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagH();
    }
}
