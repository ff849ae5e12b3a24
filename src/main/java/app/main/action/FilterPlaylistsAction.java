/*
 * Registered as the help listener. Each action event calls controller.applySettings; the event
 * itself is never passed to the controller.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class FilterPlaylistsAction implements ActionListener {

    private ProfileController controller;

    public FilterPlaylistsAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.applySettings();
    }
}
