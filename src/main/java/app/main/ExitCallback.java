/*
 * CloseEvent fired by ExitButtonListener once closeWindow succeeds; it keeps that listener.
 */
package app.main;

import app.events.CloseEvent;

final class ExitCallback implements CloseEvent {

    private ExitButtonListener owner;

    ExitCallback(ExitButtonListener button) {
        this.owner = button;
    }
}
