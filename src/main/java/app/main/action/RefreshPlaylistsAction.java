package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the reload listener; it reads the playlists from the library again.
 */
public final class RefreshPlaylistsAction implements ActionListener {

    private ProfileController controller;

    public RefreshPlaylistsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.reloadPlaylists();
    }
}
