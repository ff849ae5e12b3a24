package app.main2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used by the builder for the tree window.
 * 
 * When the close button of the window is pressed, a callback
 * is fired to the registered listener and the window is disposed.
 */
final class CloseDialogListener implements ActionListener {

	private TreeWindowBuilder owner;

	CloseDialogListener(TreeWindowBuilder p1) {
		owner = p1;
	}

	public final void actionPerformed(ActionEvent p1) {
		// The listener is notified before the window is disposed, and it must already be set or
		// this call fails.
		owner.listener.fire(new CloseDialogCallback(this));
		owner.view.dispose();
	}
}
