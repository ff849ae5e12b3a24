package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to showVersionNote; the event itself is never read.
 */
public final class VersionAction implements ActionListener {
  private SyncManager target;

  public VersionAction(SyncManager controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.showVersionNote();
  }
}
