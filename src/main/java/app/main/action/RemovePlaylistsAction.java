/*
 * Registered as the apply listener. Each action event calls controller.removeSelectedRows; the
 * event itself is never passed to the controller.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RemovePlaylistsAction implements ActionListener {

    private ProfileController controller;

    public RemovePlaylistsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.removeSelectedRows();
    }
}
