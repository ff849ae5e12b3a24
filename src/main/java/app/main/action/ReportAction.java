package app.main.action;

import app.main.ProfileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered as the OK listener; each action removes the selected entries.
 */
public final class ReportAction implements ActionListener {

    private ProfileController controller;

    public ReportAction(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent actor) {
        controller.removeSelectedEntries();
    }
}
