/*
 * Registered as the fs listener. Each action event calls controller.syncTypeField, which the setup
 * constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistSortChoiceAction implements ActionListener {

    private ProfileController controller;

    public PlaylistSortChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncTypeField();
    }
}
