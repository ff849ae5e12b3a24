package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to clearLogAndProgress; the event itself is never read.
 */
public final class ClearLogAction implements ActionListener {
  private SyncManager target;

  public ClearLogAction(SyncManager controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.clearLogAndProgress();
  }
}
