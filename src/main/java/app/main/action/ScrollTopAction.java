package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on the mode browse button; it forwards to view E.
 */
public final class ScrollTopAction implements ActionListener {

    private ProfileController controller;

    public ScrollTopAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewE();
    }
}
