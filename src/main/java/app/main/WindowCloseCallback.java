/*
 * CloseEvent created by WindowCloseListener after closeWindow succeeds; it keeps a reference to
 * that listener.
 */
package app.main;

import app.events.CloseEvent;

final class WindowCloseCallback implements CloseEvent {

    // Object variables
    private WindowCloseListener owner;

    WindowCloseCallback(WindowCloseListener main) {
        this.owner = main;
    }
}
