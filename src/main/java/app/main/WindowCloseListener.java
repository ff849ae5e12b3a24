package app.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

    // Object variables
    private MainWindow owner;

    WindowCloseListener(MainWindow main) {
        super();
        this.owner = main;
    }

    /**
     * Same order as the close item: the callback fires first, then the controller closes the
     * window. The callback must be set beforehand.
     */
    @Override
    public final void windowClosing(WindowEvent actor) {
        // Create callback for the exit command
        WindowCloseCallback callback = new WindowCloseCallback(this);
        // Trigger callback
        owner.callback.fire(callback);
        owner.controller.closeWindow();
    }
}
