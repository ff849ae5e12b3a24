package app.main.action;

import app.main.ProfileController;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.text.JTextComponent;

/**
 * Attached to option one's field: gaining focus selects its whole text, so typing replaces it.
 * It runs after FocusHandler, which has already cleared the off label.
 */
public final class OptionOneFieldListener implements FocusListener {

    private ProfileController controller;

    public OptionOneFieldListener(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void focusGained(FocusEvent actor) {
        ((JTextComponent) actor.getComponent()).selectAll();
    }

    @Override
    public final void focusLost(FocusEvent actor) {
    }
}
