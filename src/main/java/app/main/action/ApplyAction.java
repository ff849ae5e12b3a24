package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on the scope listener; each action re-syncs the host field.
 */
public final class ApplyAction implements ActionListener {

    private ProfileController controller;

    public ApplyAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncHostField();
    }
}
