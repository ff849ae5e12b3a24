package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to applyCleanerOption; the event itself is never read.
 */
public final class OptionThreeAction implements ActionListener {
  private SyncManager target;

  public OptionThreeAction(SyncManager controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.applyCleanerOption();
  }
}
