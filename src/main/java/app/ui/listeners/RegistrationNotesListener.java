package app.ui.listeners;

import app.device.DeviceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * this action listener is used to call the method of the device manager for
 * showing the waiting state
 * 
 * @see java.awt.event.ActionListener
 * 
 */
public final class RegistrationNotesListener implements ActionListener {

	public RegistrationNotesListener(DeviceManager parent) {
		controller = parent;
	}

	/**
	 * Ignores the event; every action only asks the device manager to show the waiting state.
	 */
	public final void actionPerformed(ActionEvent evt) {
		controller.showRegistrationNotes();
	}

	private DeviceManager controller;
}
