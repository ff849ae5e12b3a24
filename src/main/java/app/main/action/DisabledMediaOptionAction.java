/*
 * Turns each action on option four into a syncFlagG call on the shared controller; the event is
 * unused, and startup syncs only flags E and F, so flag G first changes here.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option four; each action re-syncs flag G.
 */
public final class DisabledMediaOptionAction implements ActionListener {

    private ProfileController controller;

    public DisabledMediaOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagG();
    }
}
