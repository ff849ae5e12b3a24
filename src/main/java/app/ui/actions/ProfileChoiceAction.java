/*
 * Forwards every action event to checkDirectoryChange on the controller given at construction; the
 * event itself is never read.
 */
package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ProfileChoiceAction implements ActionListener {
  private SyncManager target;

  public ProfileChoiceAction(SyncManager controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.checkDirectoryChange();
  }
}
