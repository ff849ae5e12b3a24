/*
 * Wires the record window to a DeviceManager. The constructor creates the manager and registers
 * the info, apply, cancel, table-mouse and version listeners against it. The close item and
 * window-close listeners get this controller instead, so they can fire on its event bus and
 * dispose its window.
 */
package app.device;

import app.device2.RegistrationModel;
import app.events.EventDispatcher;
import app.support.ItunesLocator;
import app.ui.AppDialogs;
import app.ui.listeners.RegisterButtonListener;
import app.ui.listeners.RegistrationNotesListener;
import app.ui.listeners.RemoveDeviceListener;
import app.ui.listeners.TableMouseListener;
import app.ui.listeners.VersionItemListener;
import app.ui.record.RecordFrame;

public final class RegistrationController {

  private AppDialogs view;
  private DeviceManager controller;
  RecordFrame window;
  EventDispatcher eventBus;
  private ItunesLocator app;
  private RegistrationModel device;

  public RegistrationController(ItunesLocator app, RegistrationModel device,
          AppDialogs view, RecordFrame window) {
    this.app = app;
    this.view = view;
    this.device = device;
    this.window = window;
    this.controller = new DeviceManager(this.app, this.device, this.view,
            this.window);
    this.window.addInfoListener(new RegistrationNotesListener(this.controller));
    this.window.addApplyListener(new RegisterButtonListener(this.controller));
    this.window.addCancelListener(new RemoveDeviceListener(this.controller));
    this.window.addTableMouseListener(new TableMouseListener(this.controller));
    this.window
            .addVersionListener(new VersionItemListener(this.controller));
    this.window.addCloseListener(new CloseItemListener(this));
    this.window.addWindowListener(new WindowCloseListener(this));
  }

  /**
   * Loads the stored registration without contacting the service.
   */
  public final void loadRegistration() {
    this.controller.loadRegistration(false);
  }

  /**
   * Refreshes the device list on the calling thread; the table rebuild itself still happens later
   * on the event dispatch thread.
   */
  public final void reloadDevices() {
    this.controller.reload();
  }

  /**
   * Always loads with a background device check, whatever the flag holds.
   */
  public final void loadRegistrationAndDevices(boolean flag) {
    this.controller.loadRegistration(true);
  }

  /**
   * Must be called before the window is closed, since both close listeners fire on eventBus before
   * disposing, and it stays null until set here.
   */
  public final void setEventBus(EventDispatcher dispatcher) {
    this.eventBus = dispatcher;
  }
}
