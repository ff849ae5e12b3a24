/*
 * Key listener on option one. Only keyPressed does any work; typed and released keys are ignored.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class KeyPressFilter implements KeyListener {

    private ProfileController controller;

    public KeyPressFilter(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void keyTyped(KeyEvent actor) {
    }

    /**
     * The pressed-key event is passed to controller.onKeyReleased, so the controller reacts on key
     * press, not on release.
     */
    @Override
    public final void keyPressed(KeyEvent actor) {
        controller.onKeyReleased(actor);
    }

    @Override
    public final void keyReleased(KeyEvent actor) {
    }
}
