/*
 * Key listener on option three. Only keyPressed does any work; typed and released keys are
 * ignored.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class KeyPressHandler implements KeyListener {

    private ProfileController controller;

    public KeyPressHandler(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void keyTyped(KeyEvent actor) {
    }

    /**
     * The whole pressed-key event goes to controller.onEnterKey, which gets to decide what to do
     * with the key.
     */
    @Override
    public final void keyPressed(KeyEvent actor) {
        controller.onEnterKey(actor);
    }

    @Override
    public final void keyReleased(KeyEvent actor) {
    }
}
