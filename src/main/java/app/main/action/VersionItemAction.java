/*
 * Registered on the version menu item. Each action event goes straight to
 * controller.forwardToViewC; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class VersionItemAction implements ActionListener {

    private ProfileController controller;

    public VersionItemAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewC();
    }
}
