package app.ui.listeners;

import app.device.DeviceManager;

import java.awt.event.MouseAdapter;

/**
 * this mouse listener is registered on the device table of the registration
 * window; a click only selects the row, which the device manager reads when
 * a device is removed
 * 
 * @see java.awt.event.MouseAdapter
 * 
 */
public final class TableMouseListener extends MouseAdapter {

	public TableMouseListener(DeviceManager parent) {
		controller = parent;
	}

	private DeviceManager controller;
}
