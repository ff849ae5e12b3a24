package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to resetLanguage; the event itself is never read.
 */
public final class LanguageResetAction implements ActionListener {
  private SyncManager target;

  public LanguageResetAction(SyncManager controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.resetLanguage();
  }
}
