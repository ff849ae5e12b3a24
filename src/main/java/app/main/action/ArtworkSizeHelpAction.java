/*
 * Registered on the encoding browse control. Each action event is passed straight to
 * controller.forwardToViewG; the event itself is never read.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ArtworkSizeHelpAction implements ActionListener {

    private ProfileController controller;

    public ArtworkSizeHelpAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.forwardToViewG();
    }
}
