package app.ui.listeners;

import app.device.DeviceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * this action listener is used to call a method for checking the registration
 * 
 * @see java.awt.event.ActionListener
 * 
 */
public final class RegisterButtonListener implements ActionListener {

	public RegisterButtonListener(DeviceManager parent) {
		controller = parent;
	}

	/**
	 * Ignores the event; every action only asks the device manager to check the registration.
	 */
	public final void actionPerformed(ActionEvent evt) {
		controller.registerDevice();
	}

	private DeviceManager controller;

}
