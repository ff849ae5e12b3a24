package app.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

    // Object variables
    private ProfileWindowSetup owner;

    WindowCloseListener(ProfileWindowSetup main) {
        super();
        this.owner = main;
    }

    /**
     * Same order as the close item: the controller closes the window, then the callback fires.
     * The callback must be set beforehand.
     */
    @Override
    public final void windowClosing(WindowEvent actor) {
        // A cancelled save question keeps the window open, and the main window stays disabled.
        if (!owner.controller.closeWindow()) {
            return;
        }
        // Create callback for the exit command
        WindowCloseCallback callback = new WindowCloseCallback(this);
        // Trigger callback
        owner.callback.fire(callback);
    }
}
