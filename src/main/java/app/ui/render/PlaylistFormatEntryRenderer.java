/*
 * Renders LabeledValue entries of a playlist-format list by their labels. Colours depend only on
 * selection and ItunesLocator.isLicensed(); there is no accent case here, unlike the sibling
 * renderers. A null value renders as empty text in the list's colours.
 */
package app.ui.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.convert.AudioFileManager;
import app.device2.LabeledValue;
import app.support.ItunesLocator;

public final class PlaylistFormatEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param setup - User settings
     */
    public PlaylistFormatEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // Opacity lets the label paint the selection backgrounds set below.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // The entry's value is never read, only its label, but entries must still be LabeledValue
        // or null for this cast.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            strResult = uglyObject.getLabel();

            if (!selected) {
                setBackground(row.getBackground());
                setForeground(row.getForeground());

            } else {

                // Licensed selection uses mid grey behind light grey text; otherwise soft grey
                // behind black.
                if (ItunesLocator.isLicensed()) {
                    setBackground(AudioFileManager.getMidGray());
                    setForeground(AudioFileManager.getLightGray());
                } else {
                    setBackground(AudioFileManager.getSoftGray());
                    setForeground(Color.BLACK);

                }

            }

        } else {
            // Covers a null entry, such as an empty combo box selection.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // Set on every call because the same label instance is returned for all rows.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
