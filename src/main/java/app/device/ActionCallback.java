package app.device;

import app.events.CloseEvent;

/**
 * Callback fired when the close button is used. It holds only its listener.
 */
final class ActionCallback implements CloseEvent {
  private ButtonActionListener parent;

  ActionCallback(ButtonActionListener controller) {
    this.parent = controller;
  }
}
