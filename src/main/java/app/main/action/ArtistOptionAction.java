/*
 * Option one listener. Each action event calls controller.syncFlagE, the same call the setup
 * constructor makes once before listeners are attached.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ArtistOptionAction implements ActionListener {

    private ProfileController controller;

    public ArtistOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagE();
    }
}
