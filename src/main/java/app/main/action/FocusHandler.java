/*
 * One of five listeners on option one. Gaining focus calls controller.onFieldEditStart with no
 * arguments.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public final class FocusHandler implements FocusListener {

    private ProfileController controller;

    public FocusHandler(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void focusGained(FocusEvent actor) {
        controller.onFieldEditStart();
    }

    /**
     * Unlike focusGained, this passes the event itself, so the controller can inspect the focus
     * change.
     */
    @Override
    public final void focusLost(FocusEvent actor) {
        controller.onFocusChanged(actor);
    }
}
