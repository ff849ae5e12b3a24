package app.ui.actions;

import app.main2.SyncManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the partner menu is forwarded to showPartners.
 */
public final class PartnerMenuListener extends MouseAdapter {
  private SyncManager target;

  public PartnerMenuListener(SyncManager controller) {
    this.target = controller;
  }

  public final void mouseClicked(MouseEvent e) {
    this.target.showPartners();
  }
}
