package app.ui.dialog.actions;

import app.main2.TreeWindowController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click is forwarded to collapseAll on the tree window controller; the event is ignored.
 */
public final class CollapseAllAction implements ActionListener {
  private TreeWindowController target;

  public CollapseAllAction(TreeWindowController controller) {
    this.target = controller;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.collapseAll();
  }
}
