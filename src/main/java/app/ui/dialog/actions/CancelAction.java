package app.ui.dialog.actions;

import app.main2.MainPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to expandAll on the panel controller; the event is ignored.
 */
public final class CancelAction implements ActionListener {
  private MainPanelController target;

  public CancelAction(MainPanelController controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.expandAll();
  }
}
