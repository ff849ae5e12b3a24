package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered through actionPanel; each action calls applyAndSave on the controller.
 */
public final class SearchAction implements ActionListener {

    private ProfileController controller;

    public SearchAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.applyAndSave();
    }
}
