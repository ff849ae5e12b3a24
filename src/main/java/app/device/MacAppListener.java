/*
 * Handles macOS application events: Quit calls shutdown on the given MainApplication, and About
 * and Preferences are overridden with empty bodies.
 */
package app.device;

import app.main2.MainApplication;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

public final class MacAppListener extends ApplicationAdapter {
  private MainApplication application;
  
  public MacAppListener(MainApplication app) {
    this.application = app;
  }

  @Override
public final void handleQuit(ApplicationEvent e) {
    this.application.shutdown();
  }

  @Override
public final void handleAbout(ApplicationEvent e) {}
  
  @Override
public final void handlePreferences(ApplicationEvent e) {}
}
