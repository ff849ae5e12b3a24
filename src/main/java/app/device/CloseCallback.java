package app.device;

import app.events.CloseEvent;

/**
 * Callback fired when the window itself is closed. It holds only its listener.
 */
final class CloseCallback implements CloseEvent {
  private WindowCloseListener parent;

  CloseCallback(WindowCloseListener listener) {
    this.parent = listener;
  }
}
