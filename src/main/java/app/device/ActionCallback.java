package app.device;

import app.events.DeviceCallback;

/**
 * Callback fired when the Close menu item is used. It holds only its listener.
 */
final class ActionCallback implements DeviceCallback {
  private CloseItemListener parent;

  ActionCallback(CloseItemListener controller) {
    this.parent = controller;
  }
}
