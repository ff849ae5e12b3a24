package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on the option four button; it forwards to view K.
 */
public final class OpenFileAction implements ActionListener {

    private ProfileController controller;

    public OpenFileAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewK();
    }
}
