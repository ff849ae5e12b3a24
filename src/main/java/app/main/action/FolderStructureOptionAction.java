/*
 * Passes each option nine action to the controller's syncFlagL; the event is unused, and since
 * setup syncs only flags E and F, flag L changes only here.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on option nine; each action re-syncs flag L.
 */
public final class FolderStructureOptionAction implements ActionListener {

    private ProfileController controller;

    public FolderStructureOptionAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncFlagL();
    }
}
