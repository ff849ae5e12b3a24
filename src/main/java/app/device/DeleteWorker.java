package app.device;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.device2.AppInfo;

/**
 * Background task for deleteSelected. It deletes the device of each selected row by the id in its
 * first column, and skips empty ids. It returns the last deletion result, or an empty AppInfo when
 * no deletion ran.
 */
final class DeleteWorker extends SwingWorker {
  private DeviceManager manager;
  private int[] rows;

  DeleteWorker(DeviceManager controller) {
    this.manager = controller;
    // The selection is read on the event dispatch thread, before the task starts.
    this.rows = controller.window.getSelectedRows();
  }

  @Override
protected final Object doInBackground() {
    AppInfo info = new AppInfo();
    Vector entries = this.manager.device.getRows();
    for (int i : this.rows) {
      Vector line = (Vector) entries.get(i);
      String id = line.get(0).toString();
      if (!id.equals("")) {
        info = this.manager.deleteDevice(id);
        if (info.getAppName().equals("SUCCESS")) {
          // Deleting this machine's own device resets the stored settings and copies the reset
          // values into the model before the window is refreshed.
          if (this.manager.device.getDeviceId().equals(id)) {
            this.manager.store.reset();
            this.manager.device
                    .setMailAddress(this.manager.store.getMailAddress());
            this.manager.device
                    .setAuthCode(this.manager.store.getDeviceId());
            this.manager.device.setDevice(this.manager.store.getEncryptedKey(),
                    this.manager.store.getRegistrationDate());
            this.manager.device.clearDeviceSettings();
          }
          SwingUtilities.invokeLater(() -> {
            this.manager.window.setSecondField(this.manager.device.getMailAddress());
            this.manager.window.setThirdField(this.manager.device.getAuthCode());
            this.manager.window.setFirstField(this.manager.device.getDeviceId());
            this.manager.window.setStatusText(this.manager.device
                    .getAppUserName());
            this.manager.window.setFieldsEditable(this.manager.device
                    .isUnregistered());
          });
          this.manager.reload();
        }
      }
    }
    return info;
  }
}
