package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option six; each action re-syncs flag I.
 */
public final class ShowAboutAction implements ActionListener {

    private ProfileController controller;

    public ShowAboutAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagI();
    }
}
