/*
 * Registered as the scope listener. Each action event calls controller.syncHostField, which the
 * setup constructor also calls once during the initial sync.
 */
package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ConversionRuleChoiceAction implements ActionListener {

    private ProfileController controller;

    public ConversionRuleChoiceAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.syncHostField();
    }
}
