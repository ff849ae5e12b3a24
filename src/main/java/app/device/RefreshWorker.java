package app.device;

import javax.swing.SwingWorker;

import app.device2.NameHolder;

/**
 * Background task for loadRegistration(true). It runs reload and returns its status holder.
 */
final class RefreshWorker extends SwingWorker {
  private DeviceManager manager;

  RefreshWorker(DeviceManager controller) {
    this.manager = controller;
  }

  @Override
protected final Object doInBackground() {
    NameHolder valid = null;
    valid = this.manager.reload();
    return valid;
  }
}
