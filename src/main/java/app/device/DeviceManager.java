/*
 * Registers this device with a remote service, lists the account's devices and deletes selected
 * ones, keeping a RegistrationModel, the persisted SettingsManager values and the record window in
 * step. The public actions start a worker, show it in a progress dialog, wait for it and turn the
 * returned holder's status string into a dialog. The workers call back into performRegistration,
 * deleteDevice and reload, which send form data through HttpClient, read the JSON status with Gson
 * and report results as codes such as SUCCESS, ERR or ERR_SYS_ERROR instead of throwing.
 */
package app.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.device2.AppInfo;
import app.device2.NameHolder;
import app.device2.RegistrationModel;
import app.device2.SettingsManager;
import app.device2.UserInfo;
import app.entry.Entry;
import app.entry.EntryList;
import app.net.FormData;
import app.net.HttpClient;
import app.net.HttpResponse;
import app.support.DateFormatter;
import app.support.ItunesLocator;
import app.ui.AppDialogs;
import app.ui.record.RecordFrame;

public final class DeviceManager {

  /**
   * The package-private fields window, device and store are read and changed directly by the
   * worker classes, on their background threads as well as here.
   */
  RecordFrame        window;
  RegistrationModel  device;
  private AppDialogs view;
  SettingsManager    store;
  private ItunesLocator   app;

  public DeviceManager(ItunesLocator app, RegistrationModel device,
          AppDialogs view, RecordFrame window) {
    this.device = device;
    this.app = app;
    this.window = window;
    this.view = view;
    this.store = SettingsManager.getInstance(this.app);
  }

  /**
   * Loads and verifies the stored settings. With check true, it runs a device refresh before
   * copying, so a store reset caused by an INVALID answer is already in the values copied below.
   */
  public final void loadRegistration(boolean check) {
    this.store.load();
    this.store.verify();
    if (check == true) {
      SwingWorker worker = new RefreshWorker(this);
      this.view.showProgressDialog(worker);
      // wait until the background task has finished
      while (!worker.isDone()) {}
      NameHolder valid = new NameHolder();
      // If the background refresh threw, get throws too and the load still goes on with the stored
      // values.
      try {
        worker.get();
      } catch (Exception e) {
        valid.setName("ERR_SYS_ERROR");
      }
    }
    // The model is set first and the window second, because the window setters read back through
    // the model's getters.
    this.device.setDevice(this.store.getEncryptedKey(),
            this.store.getRegistrationDate());
    this.device.setMailAddress(this.store.getMailAddress());
    this.device.setAuthCode(this.store.getDeviceId());
    this.window.setFirstField(this.device.getDeviceId());
    this.window.setStatusText(this.device.getAppUserName());
    this.window.setSecondField(this.device.getMailAddress());
    this.window.setThirdField(this.device.getAuthCode());
    this.window.setFieldsEditable(this.device.isUnregistered());
  }

  public final void showVersionNote() {
    this.view.showVersionNote();
  }

  public final void showRegistrationNotes() {
    this.view.showRegistrationNotes();
  }

  /**
   * RegisterWorker's constructor copies the typed credentials into the model; then the
   * registration runs in the background and one dialog is chosen by the returned status code.
   */
  public final void registerDevice() {
    UserInfo info = null;
    SwingWorker worker = new RegisterWorker(this);
    this.view.showProgressDialog(worker);
    // wait until the background task has finished
    while (!worker.isDone()) {}
    try {
      info = (UserInfo) worker.get();
    } catch (Exception e) {}
    // info stays null when the worker threw or was cancelled, which is reported as a failure with
    // an empty message.
    if (info == null) {
      this.view.showRegistrationFailure(true, "");
      return;
    }
    // Worked example: a service status of failed_to_many_devices becomes ERR_TO_MANY_DEVICES in
    // performRegistration and leads to showTooManyDevices here.
    if (info.getUserName().equals("SUCCESS")) {
      this.view.showRegistrationSuccess();
    } else {
      if (info.getUserName().equals("ERR_TO_MANY_DEVICES")) {
        this.view.showTooManyDevices();
      } else {
        if (info.getUserName().equals("ERR_WRONG_INPUT")) {
          this.view.showInputError();
        } else {
          if (info.getUserName().equals("ERR")) {
            this.view.showRegistrationFailure(false, "");
          } else {
            // Any other code, such as ERR_SYS_ERROR, shows the exception message that
            // performRegistration stored in the user email field.
            this.view.showRegistrationFailure(true, info.getUserEmail());
          }
        }
      }
    }
  }

  /**
   * Deletes devices only when rows are selected and the confirm dialog returns 0. Only the last
   * deletion result is reported, because DeleteWorker returns the final AppInfo.
   */
  public final void deleteSelected() {
    AppInfo appInfo = null;
    if (this.window.getSelectedRows().length > 0
            && this.view.showDeleteConfirmDialog() == 0) {
      SwingWorker worker = new DeleteWorker(this);
      this.view.showProgressDialog(worker);
      // wait until the background task has finished
      while (!worker.isDone()) {}
      try {
        appInfo = (AppInfo) worker.get();
      } catch (Exception e) {}
      // A null result means the worker threw or was cancelled; an ERR result carries its message
      // in the app version field, and SUCCESS shows no dialog.
      if (appInfo == null) {
        this.view.showRegistrationError(true, "");
      } else if (appInfo.getAppName().equals("ERR")) {
        this.view.showRegistrationError(true, appInfo.getAppVersion());
      }
    }
  }

  /**
   * Runs on the worker thread and sends the model's mail address, auth code, device id and device
   * name, mapping the JSON status to a code in the user name field.
   */
  final UserInfo performRegistration() {
    HttpURLConnection conn = null;
    UserInfo user = new UserInfo();
    try {
      // Both credentials must be non-empty; otherwise no request is made and the result is
      // ERR_WRONG_INPUT.
      if (!this.device.getMailAddress().equals("")
              && !this.device.getAuthCode().equals("")) {
        String loginurl = "https://www.devicehub.example/api/device-registration";
        String referer = "https://www.devicehub.example";
        FormData form = new FormData();
        form.add("mail_addr", this.device.getMailAddress());
        form.add("auth_code", this.device.getAuthCode());
        form.add("device", this.device.getDeviceId());
        form.add("name", this.device.getDeviceName());
        // A null connection or a JSON null body leaves the UserInfo as constructed, with no status
        // set here.
        conn = HttpClient.getInstance().post(loginurl, referer, form.encode());
        if (conn != null) {
          JsonParser parser = new JsonParser();
          JsonElement response = parser.parse(new InputStreamReader(
                  (InputStream) conn.getContent()));
          if (!response.isJsonNull()) {
            JsonObject data = response.getAsJsonObject();
            String status = data.get("status").getAsString();
            // success maps to SUCCESS and failed_to_many_devices to ERR_TO_MANY_DEVICES; every
            // other status string becomes ERR.
            if (status.equals("success")) {
              user.setUserName("SUCCESS");
            } else if (status.equals("failed_to_many_devices")) {
              user.setUserName("ERR_TO_MANY_DEVICES");
            } else {
              user.setUserName("ERR");
            }
          }
        }
      } else {
        user.setUserName("ERR_WRONG_INPUT");
      }
    } catch (MalformedURLException mue) {
      // Transport and parse failures all become ERR_SYS_ERROR, with the exception message carried
      // in the user email field for the failure dialog.
      user.setUserName("ERR_SYS_ERROR");
      user.setUserEmail(mue.getMessage());
    } catch (IOException ioe) {
      user.setUserName("ERR_SYS_ERROR");
      user.setUserEmail(ioe.getMessage());
    } catch (JsonIOException jioe) {
      user.setUserName("ERR_SYS_ERROR");
      user.setUserEmail(jioe.getMessage());
    } catch (JsonSyntaxException jsye) {
      user.setUserName("ERR_SYS_ERROR");
      user.setUserEmail(jsye.getMessage());
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    return user;
  }

  /**
   * Queries the device-check endpoint only when the locator reports the app as registered;
   * otherwise the holder comes back with no name set and the model is untouched.
   */
  private NameHolder fetchDevices() {
    HttpURLConnection conn = null;
    NameHolder device = new NameHolder();
    if (this.app.isRegistered()) {
      try {
        String loginurl = "https://www.devicehub.example/api/device-check";
        FormData form = new FormData();
        form.add("mail_addr", this.device.getMailAddress());
        form.add("auth_code", this.device.getAuthCode());
        form.add("device", this.device.getDeviceId());
        HttpResponse response = HttpClient.getInstance().fetch(
                loginurl + "?" + form.encode(), false);
        conn = response.getConnection();
        if (conn != null) {
          JsonParser parser = new JsonParser();
          JsonElement list = parser.parse(new InputStreamReader(
                  (InputStream) conn.getContent()));
          if (!list.isJsonNull()) {
            JsonObject data = list.getAsJsonObject();
            String value = data.get("status").getAsString();
            EntryList fields = new EntryList();
            // On valid, each device object maps id to the entry name, n to its value and d to its
            // kind, which updateDeviceList later formats as a date.
            if (value.equals("valid")) {
              device.setName("VALID");
              JsonArray devices = (JsonArray) data.get("devices");
              for (JsonElement element : devices) {
                JsonObject content = element.getAsJsonObject();
                Entry entry = new Entry();
                entry.setName(content.get("id").getAsString());
                entry.setValue(content.get("n").getAsString());
                entry.setKind(content.get("d").getAsString());
                fields.add(entry);
              }
            } else {
              device.setName("INVALID");
            }
            // Reached for both VALID and INVALID, so an INVALID answer replaces the settings with
            // an empty list and the table is emptied on the next rebuild.
            this.device.setDeviceSettings(fields);
          }
        }
      } catch (MalformedURLException e3) {
        // Any exception, including one from a missing status, id, n or d member, gives
        // ERR_SYS_ERROR and leaves the previous device settings in place.
        device.setName("ERR_SYS_ERROR");
      } catch (IOException e3) {
        device.setName("ERR_SYS_ERROR");
      } catch (JsonIOException e3) {
        device.setName("ERR_SYS_ERROR");
      } catch (JsonSyntaxException e3) {
        device.setName("ERR_SYS_ERROR");
      } catch (Exception e3) {
        device.setName("ERR_SYS_ERROR");
      } finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
    }
    return device;
  }

  /**
   * Fetches the devices and clears the stored settings when the registration is INVALID. It always
   * rebuilds the table, on the event dispatch thread. It runs from all three workers and directly
   * from RegistrationController.reloadDevices.
   */
  public final NameHolder reload() {
    NameHolder device = null;
    device = fetchDevices();
    if (device.getName().equals("INVALID")) {
      this.store.reset();
    }
    SwingUtilities.invokeLater(this::updateDeviceList);
    return device;
  }

  /**
   * Runs on the event dispatch thread and rebuilds one row per entry, with the id in the first
   * column, where DeleteWorker and RegisterWorker read it back.
   */
  private void updateDeviceList() {
    EntryList entries = this.device.getDeviceSettings();
    this.device.clearRows();
    for (Entry entry : entries) {
      this.device.addRow(entry.getName(), entry.getValue(),
              DateFormatter.getInstance().convertDate(entry.getKind(),
                      this.app.getLanguage()));
    }
    // The cancel button, which removes devices, is enabled only when at least one device is
    // listed.
    if (!entries.isEmpty()) {
      this.window.setCancelEnabled(true);
    } else {
      this.window.setCancelEnabled(false);
    }
  }

  /**
   * Deletes one device by id and returns SUCCESS or ERR. With ERR, the app version field holds the
   * message that deleteSelected displays.
   */
  AppInfo deleteDevice(String id) {
    HttpURLConnection conn = null;
    AppInfo info = new AppInfo();
    try {
      String loginurl = "https://www.devicehub.example/api/device-deletion";
      String referer = "https://www.devicehub.example";
      FormData form = new FormData();
      form.add("mail_addr", this.device.getMailAddress());
      form.add("auth_code", this.device.getAuthCode());
      form.add("device", id);
      conn = HttpClient.getInstance().post(loginurl, referer, form.encode());
      if (conn != null) {
        JsonParser parser = new JsonParser();
        JsonElement response = parser.parse(new InputStreamReader(
                (InputStream) conn.getContent()));
        if (!response.isJsonNull()) {
          JsonObject data = response.getAsJsonObject();
          String status = data.get("status").getAsString();
          if (status.equals("success")) {
            info.setAppName("SUCCESS");
          } else {
            // A non-success status gets a fixed message, while the exceptions below put their own
            // message in the same field.
            info.setAppName("ERR");
            info.setAppVersion("Service call not successful");
          }
        }
      }
    } catch (MalformedURLException mue) {
      info.setAppName("ERR");
      info.setAppVersion(mue.getMessage());
    } catch (IOException ioe) {
      info.setAppName("ERR");
      info.setAppVersion(ioe.getMessage());
    } catch (JsonIOException jioe) {
      info.setAppName("ERR");
      info.setAppVersion(jioe.getMessage());
    } catch (JsonSyntaxException jsye) {
      info.setAppName("ERR");
      info.setAppVersion(jsye.getMessage());
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    return info;
  }
}
