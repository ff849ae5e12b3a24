package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to changeDesign with the index fixed at construction, one instance per
 * position.
 */
public final class DesignAction implements ActionListener {
  private SyncManager target;
  private int index;

  public DesignAction(SyncManager syncManager, int index) {
    this.index = index;
    this.target = syncManager;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.changeDesign(this.index);
  }
}
