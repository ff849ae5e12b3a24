package app.main.action;

import app.main.ProfileController;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Attached to the option one document. Inserts, removals and attribute-only changes all call
 * syncLimitText, so every edit triggers it.
 */
public final class TextChangeListener implements DocumentListener {

    private ProfileController controller;

    public TextChangeListener(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void insertUpdate(DocumentEvent actor) {
        controller.syncLimitText();
    }

    @Override
    public final void removeUpdate(DocumentEvent actor) {
        controller.syncLimitText();
    }

    @Override
    public final void changedUpdate(DocumentEvent actor) {
        controller.syncLimitText();
    }
}
