package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the refresh listener; each action adds the playlists selected in the tree.
 */
public final class AddPlaylistsAction implements ActionListener {

    private ProfileController controller;

    public AddPlaylistsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.addSelectedPlaylists();
    }
}
