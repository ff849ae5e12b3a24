/*
 * Registered as the type listener. Each action event calls controller.syncPermissionField, which
 * the setup constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistFormatChoiceAction implements ActionListener {

    private ProfileController controller;

    public PlaylistFormatChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncPermissionField();
    }
}
