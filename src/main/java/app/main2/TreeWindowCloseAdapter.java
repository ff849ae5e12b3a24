package app.main2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is used by the builder for the tree window.
 * 
 * When the window is closing, a callback is fired to the
 * registered listener and the window is disposed.
 */
final class TreeWindowCloseAdapter extends WindowAdapter {

	private TreeWindowBuilder owner;

	TreeWindowCloseAdapter(TreeWindowBuilder p1) {
		owner = p1;
	}

	public final void windowClosing(WindowEvent p1) {
		// Same order as the close button: notify the listener first, then dispose the window.
		owner.listener.fire(new TreeWindowCloseCallback(this));
		owner.view.dispose();
	}
}
