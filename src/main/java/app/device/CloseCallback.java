package app.device;

import app.events.DeviceCallback;

/**
 * Callback fired when the window itself is closed. It holds only its listener.
 */
final class CloseCallback implements DeviceCallback {
  private WindowCloseListener parent;

  CloseCallback(WindowCloseListener listener) {
    this.parent = listener;
  }
}
