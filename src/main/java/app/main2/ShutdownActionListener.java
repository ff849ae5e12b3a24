package app.main2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used as an event listener for the exit action.
 * 
 * When the action is performed, the application is stopped.
 * 
 */
final class ShutdownActionListener implements ActionListener {

	private MainApplication app;

	ShutdownActionListener(MainApplication closeWindow) {
		app = closeWindow;
	}

	/**
	 * Exit action, which delegates to shutdown and stops the controller.
	 */
	public final void actionPerformed(ActionEvent event) {
		app.shutdown();
	}
}
