package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option five; each action re-syncs flag H.
 */
public final class PrintAction implements ActionListener {

    private ProfileController controller;

    public PrintAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagH();
    }
}
