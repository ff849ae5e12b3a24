/*
 * Renders a JTable whose rows take the accent colour for the current license level when the
 * profile window's app context is not registered and the path in column 1 is a valid template;
 * other rows are painted in the table's own colours. The table does not stretch to fit the
 * viewport, so it can grow wider and scroll sideways. setSize and setPreferredSize keep the width
 * from dropping below the parent's width or the current preferred width.
 */
package app.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.support.ItunesLocator;

final class ColoredTable extends JTable {

    /**
     * Owning window; prepareRenderer reads its appContext on every cell to learn the registration
     * state.
     */
    private ProfileWindow settings;

    ColoredTable(final ProfileWindow newSettings, final TableModel newModel) {

        super(newModel);
        this.settings = newSettings;

    }

    /**
     * Returning false lets the table be wider than the viewport and scroll horizontally; setSize
     * below keeps it from being narrower.
     */
    @Override
    public final boolean getScrollableTracksViewportWidth() {

        return false;

    }

    /** Impose some more graphical constraints on our table. **/
    @Override
    public final void setSize(final Dimension newSize) {

        // Widens the passed Dimension in place. With a parent 600 wide, a request 400 wide becomes
        // 600, while a request 800 wide is kept and scrolls. The table must already have a parent
        // here.
        if (newSize.width < getParent()
                .getSize().width)
            newSize.width = getParent().getSize().width;
        super.setSize(newSize);

    }

    @Override
    public final void setPreferredSize(final Dimension newSize) {

        // Preferred width only grows. If the current preferred width is 500, a request of 300 is
        // raised to 500 and a request of 700 is kept.
        if (newSize.width < getPreferredSize().width)
            newSize.width = getPreferredSize().width;
        super.setPreferredSize(newSize);

    }

    @Override
    public final Component prepareRenderer(final TableCellRenderer renderer, final int rowIndex, final int vColIndex) {

        final Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
        // Column 1 must hold a String for every row, or the cast throws ClassCastException.
        final String currentPath = (String) getValueAt(rowIndex, 1);

        if (!this.settings.appContext.isRegistered() && MusicPathTemplates.isValidTemplate(currentPath)) {

            // Only the foreground is changed here, so the background stays as the base renderer
            // set it for this row.
            c.setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

        } else {
            // If not shaded, match the table's background
            c.setBackground(super.getBackground());
            c.setForeground(super.getForeground());

        }

        return c;

    }

}
