/*
 * Option three listener. Each action event calls controller.syncFlagF, the same call the setup
 * constructor makes once before listeners are attached.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CopyProtectedOptionAction implements ActionListener {

    private ProfileController controller;

    public CopyProtectedOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagF();
    }
}
