package app.main.action;

import app.main.ProfileController;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Attached to the option three document. Inserts, removals and attribute-only changes all start
 * a call to syncFilterText, so every edit is copied into the model.
 */
public final class TextChangeRefresher implements DocumentListener {

    private ProfileController controller;

    public TextChangeRefresher(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void insertUpdate(DocumentEvent actor) {
        controller.syncFilterText();
    }

    @Override
    public final void removeUpdate(DocumentEvent actor) {
        controller.syncFilterText();
    }

    @Override
    public final void changedUpdate(DocumentEvent actor) {
        controller.syncFilterText();
    }
}
