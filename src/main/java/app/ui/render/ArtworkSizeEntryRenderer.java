/*
 * Renders LabeledValue entries of an artwork-size list, showing each entry's label and choosing
 * its colours. If the settings are not registered and the entry's value passes
 * AudioFileManager.isValidArtworkSize, the text takes the accent colour for the current license
 * level. Otherwise the entry uses the list's colours, or grey selection colours chosen by
 * ItunesLocator.isLicensed(). One JLabel is reused for every row, so each call sets background,
 * foreground, font and text again; otherwise the previous row's colours would carry over.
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

public final class ArtworkSizeEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /** Stores our global reference to the options we're reading from */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param setup - User settings
     */

    public ArtworkSizeEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // JLabel is transparent by default; opacity is needed for the background colours set below
        // to be painted.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected, final boolean focus) {

        String strResult = "";

        // Values must be LabeledValue or null, and getValue() must return a String, or the casts
        // throw ClassCastException.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {
            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // Registration comes from this instance's settings, while licensing below is read
            // statically from ItunesLocator.
            if (!this.settings.isRegistered() && AudioFileManager.isValidArtworkSize(tempValue)) {

                if (!selected) {

                    setBackground(row.getBackground());
                } else {

                    // The selected background is mid grey when licensed and soft grey otherwise;
                    // either way the accent foreground follows.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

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
            // A null value, which a combo box passes when nothing is selected, renders as empty
            // text in the list's own colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // The font is copied from the list on each call, so the shared label matches the list it
        // is painting for.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
