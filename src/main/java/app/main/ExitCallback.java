package app.main;

import app.events.DeviceCallback;

/**
 * Event for the close item; it keeps only the listener that created it.
 */
final class ExitCallback implements DeviceCallback {

    private ExitButtonListener owner;

    ExitCallback(ExitButtonListener button) {
        this.owner = button;
    }
}
