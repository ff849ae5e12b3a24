package app.device;

import app.events.CloseEvent;

/**
 * Callback fired when the Close menu item is used. It holds only its listener.
 */
final class ActionCallback implements CloseEvent {
  private CloseItemListener parent;

  ActionCallback(CloseItemListener controller) {
    this.parent = controller;
  }
}
