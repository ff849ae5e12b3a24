/*
 * Table model for the profile's playlist table that refuses every cell edit. The rowCount argument
 * is ignored, and the table always starts empty.
 */
package app.profile;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel extends DefaultTableModel
{   
    private ProfileModel controller;
    ReadOnlyTableModel(final ProfileModel controller, final Object[] columnNames, final int rowCount) {
        super(columnNames, 0);
        this.controller = controller;
    }
    
    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }
}
