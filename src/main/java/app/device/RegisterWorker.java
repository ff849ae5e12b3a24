package app.device;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.device2.RegistrationModel;
import app.device2.UserInfo;

/**
 * Background task for registerDevice. It returns the UserInfo from performRegistration.
 */
final class RegisterWorker extends SwingWorker {
  private DeviceManager manager;

  RegisterWorker(DeviceManager controller) {
    this.manager = controller;
    // Moves the typed mail address and auth code into the model, then writes the model values
    // back, so the fields show exactly what is sent. This runs on the event dispatch thread,
    // before the task starts.
    this.manager.device.setMailAddress(this.manager.window.getSecondField());
    this.manager.device.setAuthCode(this.manager.window.getThirdField());
    this.manager.window.setSecondField(this.manager.device.getMailAddress());
    this.manager.window.setThirdField(this.manager.device.getAuthCode());
  }

  @Override
protected final Object doInBackground() {
    UserInfo info = null;
    info = this.manager.performRegistration();
    if (info.getUserName().equals("SUCCESS")) {
      RegistrationModel model = this.manager.device;
      String device = this.manager.device.getDeviceId();
      Vector rows = model.getRows();
      // Stores the registration locally only if this device's id is not already in the first
      // column of a table row.
      boolean check = false;
      for (int i = 0; i < rows.size(); i++) {
        Vector row = (Vector) rows.get(i);
        String name = row.get(0).toString();
        if (name.equals(device)) {
          check = true;
          break;
        }
      }
      if (check == false) {
        this.manager.store.register(this.manager.device.getMailAddress(),
                this.manager.device.getAuthCode(), this.manager.device
                        .getDeviceId());
      }
      SwingUtilities.invokeLater(() -> {
        this.manager.window.setStatusText(this.manager.device.getAppUserName());
        this.manager.window.setFieldsEditable(this.manager.device.isUnregistered());
      });
      // Reloads so the new registration appears in the list.
      this.manager.reload();
    }
    return info;
  }
}
