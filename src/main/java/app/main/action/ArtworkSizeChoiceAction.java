/*
 * Registered as the encoding listener. Each action event calls controller.syncNameField, which the
 * setup constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ArtworkSizeChoiceAction implements ActionListener {

    private ProfileController controller;

    public ArtworkSizeChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncNameField();
    }
}
