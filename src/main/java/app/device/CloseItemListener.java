package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close menu item handler. It fires an ActionCallback on the event bus, then disposes the window.
 */
final class CloseItemListener implements ActionListener {
  private RegistrationController frame;

  CloseItemListener(RegistrationController controller) {
    this.frame = controller;
  }

  @Override
public final void actionPerformed(ActionEvent e) {
    this.frame.eventBus.fire(new ActionCallback(this));
    this.frame.window.dispose();
  }
}
