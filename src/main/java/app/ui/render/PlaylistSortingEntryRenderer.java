/*
 * Renders LabeledValue entries of a playlist-sorting list as their labels. If the settings are not
 * registered and the entry's value passes AudioFileManager.isItunesPlaylist, the text takes the
 * accent colour for ItunesLocator's license level. The background still follows the selection
 * state. All other entries use the list's colours, or greys picked by ItunesLocator.isLicensed()
 * when selected. Since one label instance is returned for every row, each call overwrites
 * background, foreground, font and text, so the previous row's styling never carries over.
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

/**
 * Custom implementation of ListCellRenderer which customizes the look of a
 * single row.
 *
 */

public final class PlaylistSortingEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /** Stores our global reference to the options we're reading from */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param newSettings - User settings
     */
    public PlaylistSortingEntryRenderer(final ItunesLocator newSettings) {

        this.settings = newSettings;
        // Lets the label fill its background; JLabel does not paint one by default.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Non-LabeledValue entries throw ClassCastException; null is handled in the final else
        // branch.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            // The value must be a String for this cast; the label is what is displayed.
            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // Registration is an instance check on settings, while the accent colour's level comes
            // from the static ItunesLocator.getLicenseLevel().
            if (!this.settings.isRegistered() && AudioFileManager.isItunesPlaylist(tempValue)) {

                if (!selected) {

                    setBackground(row.getBackground());
                } else {

                    // Selection background: mid grey when licensed, soft grey otherwise.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                // Applied after the branches, so these entries show the accent in both states.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                } else {

                    // For plain selected entries, text colour also follows licensing: light grey
                    // on mid grey, or black on soft grey.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                        setForeground(AudioFileManager.getLightGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());
                        setForeground(Color.BLACK);

                    }

                }

            }

        } else {
            // Empty combo box selections arrive as null and render as blank text in the list's
            // colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // Set anew each call because this same label paints every row.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
