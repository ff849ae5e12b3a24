package app.ui.listeners;

import app.device.DeviceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * this action listener calls the method for synchronizing the selection of the
 * device manager
 * 
 * @see java.awt.event.ActionListener
 * 
 */
public final class RemoveDeviceListener implements ActionListener {

	public RemoveDeviceListener(DeviceManager parent) {
		controller = parent;
	}

	/**
	 * Ignores the event and asks the device manager to sync the selection on every action.
	 */
	public final void actionPerformed(final ActionEvent evt) {
		controller.deleteSelected();
	}

	private DeviceManager controller;
}
