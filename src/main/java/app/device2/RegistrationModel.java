/*
 * Holds the state behind the device registration dialog: a read-only table of registered devices,
 * the entered mail address and code, the current device and its settings. Localized texts and the
 * registration status come from the ItunesLocator singleton taken in the constructor. addRow keeps
 * the table sorted by device ID, and clearRows empties it. The device entry is created only by
 * setDevice, so getDeviceId and getDeviceName need that call first.
 */
package app.device2;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import app.support.ItunesLocator;
import app.entry.Entry;
import app.entry.EntryList;

/**
 * Registrationsprogramm.
 */
public final class RegistrationModel {
	private DefaultTableModel tableModel;

	private String mailAddress = "";
	private String authCode = "";

	private Entry device = null;
	private ItunesLocator appInfo;
	private EntryList deviceSettings = null;

	private final String[] columnNames;

	/**
	 * Standardkonstruktor
	 */
	public RegistrationModel() {
		this.appInfo = ItunesLocator.getInstance();
		// Headers are looked up once here, and their order (device ID, info, date) matches the
		// order in which addRow fills each row.
		this.columnNames = new String[] { appInfo.handler.getText("reg_labTextDeviceID2"), appInfo.handler.getText("base_info"), appInfo.handler.getText("base_labTextDate") };
		this.tableModel = new RegistrationTableModel(this, columnNames, 0);
	}

	/**
	 * Tabellen-Modell.
	 */
	public final DefaultTableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Liefert aktuelle Vektor-Zeilen.
	 */
	public final Vector<?> getRows() {
		return tableModel.getDataVector();
	}

	/**
	 * Haengt Zeile an Tabellenmodell an
	 */
	@SuppressWarnings("unchecked")
	public final void addRow(final String deviceId, final String info, final String date) {
		Vector newRow = new Vector(tableModel.getColumnCount());

		newRow.add(deviceId);
		newRow.add(info);
		newRow.add(date);

		tableModel.addRow(newRow);
		// Re-sorting the whole data vector after each insert keeps rows ordered by the device ID
		// string in column 0, e.g. rows "B2" then "A1" end up as A1, B2. The full change event
		// then tells views that rows may have moved.
		Collections.sort(tableModel.getDataVector(), new RowComparator(this));
		tableModel.fireTableDataChanged();
	}

	/**
	 * Loescht alle Zeilen des Tabellenmodells.
	 */
	public final void clearRows() {
		// Rows are removed from the last index down so the remaining indices stay valid. With no
		// rows, rows is -1 and nothing happens.
		int rows = tableModel.getRowCount() - 1;
		if (rows >= 0) {
	    	for (int i = rows; i >= 0; i--) {
	    		if (i >= 0) {
		    		tableModel.removeRow(i);
	    		}
	    	}
		}
	}

	public final String getTitle() {
		return "iSyncer - " + appInfo.handler.getText("reg_Title");
	}

	public final String getAdditionalInformation() {
		return appInfo.handler.getText("base_additionalInformations");
	}

	public final String getRegisterButtonText() {
		return appInfo.handler.getText("reg_btnTextDeviceRegistration");
	}

	public final String getRemoveButtonText() {
		return appInfo.handler.getText("reg_btnTextDeviceRemove");
	}

	public final String getDeviceIdLabel() {
		return appInfo.handler.getText("reg_labTextDeviceID");
	}

	public final String getRegisteredDevicesLabel() {
		return appInfo.handler.getText("reg_labTextDevicesRegistered");
	}

	public final String getMailAddressLabel() {
		return appInfo.handler.getText("reg_labTextMailAddress");
	}

	public final String getCodeLabel() {
		return appInfo.handler.getText("reg_labTextCode");
	}

	public final String getDeviceId() {
		return device.getName();
	}

	public final String getDeviceName() {
		return device.getValue();
	}

	public final void setDevice(final String deviceId, final String deviceName) {
		if (this.device == null) {
			// The entry is created on first use and reused afterwards, so later calls overwrite
			// its name and value in place.
			this.device = new Entry();
		}

		this.device.setName(deviceId);
		this.device.setValue(deviceName);
	}

	/**
	 * Liefert eingegebene Mailadresse.
	 */
	public final String getMailAddress() {
		return mailAddress;
	}

	/**
	 * Setzt Mailadresse.
	 */
	public final void setMailAddress(final String mailAddress) {
		// The address is stored trimmed and lower-cased, e.g. "  AbC " becomes "abc".
		this.mailAddress = mailAddress.trim().toLowerCase();
	}

	/**
	 * Liefert eingegebenen Code.
	 */
	public final String getAuthCode() {
		return authCode;
	}

	/**
	 * Setzt Code.
	 */
	public final void setAuthCode(final String authCode) {
		this.authCode = authCode.trim();
	}

	/**
	 * Liefert Registrationsnachricht.
	 */
	public final String getAppUserName() {
		return appInfo.getRegistrationMessage();
	}

	/**
	 * Registrierter Benutzer.
	 */
	public final boolean isUnregistered() {
		if (appInfo.isRegistered()) {
			return false;
		}

		return true;
	}

	/** Struktur der Geraeteeinstellungen */
	public final EntryList getDeviceSettings() {
		// The list is created lazily, so after clearDeviceSettings the next call returns a new
		// empty list.
		if (deviceSettings == null) {
			this.deviceSettings = new EntryList();
		}

		return deviceSettings;
	}

	/** Loescht alle Geraeteeinstellungen */
	public final void clearDeviceSettings() {
		this.deviceSettings = null;
	}

	public final void setDeviceSettings(final EntryList deviceSettings) {
		this.deviceSettings = deviceSettings;
	}
}
