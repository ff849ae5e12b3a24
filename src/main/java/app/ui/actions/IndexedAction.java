package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to changeDesign with the index fixed at construction, one instance per
 * position.
 */
public final class IndexedAction implements ActionListener {
  private SyncManager target;
  private int index;

  public IndexedAction(SyncManager syncManager, int index) {
    this.index = index;
    this.target = syncManager;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.changeDesign(this.index);
  }
}
