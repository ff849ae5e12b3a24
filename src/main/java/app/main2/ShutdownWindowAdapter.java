/*
 * Shuts the application down when the main window starts closing, by calling
 * MainApplication.shutdown.
 */
package app.main2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ShutdownWindowAdapter extends WindowAdapter {

	private MainApplication app;

	ShutdownWindowAdapter(MainApplication p1) {
		app = p1;
	}

	public final void windowClosing(WindowEvent p1) {
		app.shutdown();
	}
}
