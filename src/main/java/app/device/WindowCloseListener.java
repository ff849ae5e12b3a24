package app.device;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window-closing handler. It fires a CloseCallback on the event bus, then disposes the window.
 */
final class WindowCloseListener extends WindowAdapter {
  private RegistrationController frame;

  WindowCloseListener(RegistrationController controller) {
    this.frame = controller;
  }

  @Override
public final void windowClosing(WindowEvent e) {
    this.frame.eventBus.fire(new CloseCallback(this));
    this.frame.window.dispose();
  }
}
