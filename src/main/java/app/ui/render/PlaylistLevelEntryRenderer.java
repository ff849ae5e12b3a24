/*
 * Renders LabeledValue entries of a playlist-level list, showing each label. When the settings are
 * not registered and the value passes AudioFileManager.isValidSplitOption, the text takes the
 * license-level accent colour over a selection-dependent background. Other entries take the list's
 * colours when unselected. When selected, they take grey colours chosen by
 * ItunesLocator.isLicensed(). One label paints every row, so each call sets all colours, font and
 * text afresh.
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

public final class PlaylistLevelEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Source of the registration flag tested for every entry.
     */
    private ItunesLocator settings;

    public PlaylistLevelEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // JLabel is non-opaque by default; this makes the backgrounds set below visible.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Entries must be LabeledValue or null, and their values Strings, or the casts throw
        // ClassCastException.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // A registered setup skips this branch for every value; an unregistered one uses it
            // only for values that pass isValidSplitOption.
            if (!this.settings.isRegistered() && AudioFileManager.isValidSplitOption(tempValue)) {

                if (!selected) {
                    setBackground(row.getBackground());
                } else {

                    // Background alone depends on licensing here; the accent foreground set
                    // afterwards is the same for both.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                // Set after the branches, so the accent shows whether selected or not.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                // Plain entries: list colours unselected; light grey on mid grey or black on soft
                // grey when selected.
                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                } else {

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
            // A null entry shows empty text in the list's own colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // Reset for each row, since the returned component is this shared label.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
