package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the help item listener; it forwards to view B.
 */
public final class RefreshListAction implements ActionListener {

    private ProfileController controller;

    public RefreshListAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewB();
    }
}
