/*
 * Forwards every action event to syncFlagK on the controller given at construction, without
 * reading the event.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option eight; each action re-syncs flag K.
 */
public final class SafeModeOptionAction implements ActionListener {

    private ProfileController controller;

    public SafeModeOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        // A null controller is accepted by the constructor but throws NullPointerException here on
        // the first action.
        controller.syncFlagK();
    }
}
