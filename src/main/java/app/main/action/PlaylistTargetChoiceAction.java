/*
 * Registered as the target combo listener. Each action event calls controller.syncPortField, which
 * the setup constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PlaylistTargetChoiceAction implements ActionListener {

    private ProfileController controller;

    public PlaylistTargetChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncPortField();
    }
}
