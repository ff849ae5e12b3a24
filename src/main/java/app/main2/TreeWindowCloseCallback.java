package app.main2;

import app.events.CloseEvent;

/**
 * This class represents the callback which is fired when the
 * tree window is closing.
 */
final class TreeWindowCloseCallback implements CloseEvent {

	private TreeWindowCloseAdapter owner;

	/**
	 * Marks a window-closing event and holds only the firing adapter.
	 */
	TreeWindowCloseCallback(TreeWindowCloseAdapter p1) {
		owner = p1;
	}
}
