/*
 * Renders LabeledValue entries of a playlist-target list, showing each label. When the settings
 * are not registered and the value passes AudioFileManager.isAlternativeTag, the foreground is the
 * accent colour for the current license level, and the background follows selection. Other entries
 * use the list's colours when unselected and greys picked by ItunesLocator.isLicensed() when
 * selected. Each call resets all styling because one label instance is returned for every row.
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

public final class PlaylistTargetEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Settings whose registration state decides whether matching entries get the accent.
     */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param newSettings - User settings
     */
    public PlaylistTargetEntryRenderer(final ItunesLocator newSettings) {

        this.settings = newSettings;
        // Needed for the selection backgrounds to be painted, since JLabel is transparent by
        // default.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Entries must be LabeledValue or null, with String values, or the casts throw
        // ClassCastException.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // Both tests must pass; a registered setup renders every entry through the plain
            // branch.
            if (!this.settings.isRegistered() && AudioFileManager.isAlternativeTag(tempValue)) {

                if (!selected) {
                    setBackground(row.getBackground());
                } else {

                    // Licensed selection gets mid grey, unlicensed soft grey; the accent text then
                    // applies to both.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                // Runs last, so the accent shows whether the entry is selected or not.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                } else {

                    // Plain selected entries: light grey text on mid grey if licensed, black on
                    // soft grey if not.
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
            // A null entry gives empty text in the list's colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // Font and text are set on every call since the label is shared across rows.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
