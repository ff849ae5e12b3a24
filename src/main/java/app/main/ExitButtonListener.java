package app.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitButtonListener implements ActionListener {

    private MainWindow owner;

    ExitButtonListener(MainWindow main) {
        this.owner = main;
    }

    /**
     * The exit callback fires before the controller closes the window. The callback must already
     * be set.
     */
    @Override
    public final void actionPerformed(ActionEvent actor) {
        // Create callback for the exit event
        ExitCallback callback = new ExitCallback(this);
        // Trigger Callback
        owner.callback.fire(callback);
        owner.controller.closeWindow();
    }
}
