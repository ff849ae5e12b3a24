/*
 * Backs the registration table: a DefaultTableModel with the given column headers that starts with
 * no rows and refuses edits in every cell, so the table only displays data.
 */
package app.device2;

import javax.swing.table.DefaultTableModel;

/**
 * Registrationstabellenmodell.
 */
final class RegistrationTableModel extends DefaultTableModel {
	// umliegendes Model
	private RegistrationModel owner;

	RegistrationTableModel(final RegistrationModel owner, final Object[] columnNames, final int rowCount) {
		super(columnNames, 0);
		this.owner = owner;
	}

	/**
	 * Ist Zelle editierbar ?
	 */
	@Override
	public final boolean isCellEditable(int row, int column) {
		return false; // keine Zelle editierbar
	}
}
