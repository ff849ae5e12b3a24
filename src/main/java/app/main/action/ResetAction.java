/*
 * Registered as the cancel listener. Each action event calls controller.resetFields; the event
 * itself is never passed to the controller.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ResetAction implements ActionListener {

    private ProfileController controller;

    public ResetAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.resetFields();
    }
}
