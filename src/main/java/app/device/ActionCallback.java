package app.device;

import app.events.DeviceCallback;

/**
 * Callback fired when the close button is used. It holds only its listener.
 */
final class ActionCallback implements DeviceCallback {
  private ButtonActionListener parent;

  ActionCallback(ButtonActionListener controller) {
    this.parent = controller;
  }
}
