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

/**
 * Wires the RecordFrame buttons, table and window events to one DeviceManager. Both close
 * listeners use eventBus, so setEventBus must be called before the window can be closed.
 */
public final class MainFrameController {

  private AppDialogs view;
  private DeviceManager controller;
  RecordFrame window;
  EventDispatcher eventBus;
  private ItunesLocator app;
  private RegistrationModel device;

  public MainFrameController(ItunesLocator app, RegistrationModel device,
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
    this.window.addCloseListener(new ButtonActionListener(this));
    this.window.addWindowListener(new WindowCloseListener(this));
  }

  /**
   * Commits the stored settings without contacting the service.
   */
  public final void saveLocally() {
    this.controller.commit(false);
  }

  public final void reloadDevices() {
    this.controller.reload();
  }

  /**
   * Always commits with a background refresh, whatever the flag holds.
   */
  public final void saveAndSync(boolean flag) {
    this.controller.commit(true);
  }

  public final void setEventBus(EventDispatcher dispatcher) {
    this.eventBus = dispatcher;
  }
}
