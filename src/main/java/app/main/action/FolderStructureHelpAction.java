/*
 * Registered on the option nine button. Each action event is passed straight to
 * controller.forwardToViewP; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class FolderStructureHelpAction implements ActionListener {

    private ProfileController controller;

    public FolderStructureHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewP();
    }
}
