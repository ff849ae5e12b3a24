package app.ui.dialog.actions;

import app.main2.MainPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to showVersionNote on the panel controller; the event is ignored.
 */
public final class ApplyAction implements ActionListener {
  private MainPanelController target;

  public ApplyAction(MainPanelController controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.showVersionNote();
  }
}
