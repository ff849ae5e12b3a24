/*
 * Registered as the mode listener. Each action event calls controller.syncModeField, which the
 * setup constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistLevelChoiceAction implements ActionListener {

    private ProfileController controller;

    public PlaylistLevelChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncModeField();
    }
}
