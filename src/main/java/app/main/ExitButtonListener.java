package app.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitButtonListener implements ActionListener {

    private ProfileWindowSetup owner;

    ExitButtonListener(ProfileWindowSetup main) {
        this.owner = main;
    }

    /**
     * The controller closes the window before the exit callback fires, so a profile saved on the
     * way out is listed when the main window comes back. The callback must already be set.
     */
    @Override
    public final void actionPerformed(ActionEvent actor) {
        // A cancelled save question keeps the window open, and the main window stays disabled.
        if (!owner.controller.closeWindow()) {
            return;
        }
        // Create callback for the exit event
        ExitCallback callback = new ExitCallback(this);
        // Trigger Callback
        owner.callback.fire(callback);
    }
}
