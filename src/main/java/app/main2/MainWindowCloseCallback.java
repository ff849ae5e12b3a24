package app.main2;

import app.events.DeviceCallback;

/**
 * This class represents the callback which is fired when the
 * tree window is closing.
 */
final class MainWindowCloseCallback implements DeviceCallback {

	private MainWindowCloseAdapter owner;

	/**
	 * Marks a window-closing event and holds only the firing adapter.
	 */
	MainWindowCloseCallback(MainWindowCloseAdapter p1) {
		owner = p1;
	}
}
