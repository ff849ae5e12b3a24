package app.ui.listeners;

import app.device.DeviceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * this action listener is used to call the method of the device manager for
 * showing the status
 * 
 * @see java.awt.event.ActionListener
 * 
 */
public final class VersionItemListener implements ActionListener {

	public VersionItemListener(DeviceManager parent) {
		controller = parent;
	}

	/**
	 * Ignores the event; every action only asks the device manager to show the status.
	 */
	public final void actionPerformed(ActionEvent evt) {
		controller.showVersionNote();
	}

	private DeviceManager controller;

}
