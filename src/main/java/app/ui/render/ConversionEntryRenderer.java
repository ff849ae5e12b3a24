/*
 * Renders LabeledValue entries of a conversion list as their labels. If the settings are not
 * registered and the entry's value passes AudioFileManager.isCompressedBitrate, the entry gets the
 * license-level accent foreground. All other entries use the list's colours when unselected. When
 * selected, they use mid grey on light grey if licensed, or black on soft grey if not. Each call
 * resets every visual property because the single label instance is returned for all rows.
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

public final class ConversionEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Supplies the registration state tested for each entry on every repaint.
     */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param setup - User settings
     */
    public ConversionEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // Needed so the background colours chosen below are actually painted, since JLabel is
        // non-opaque by default.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected, final boolean focus) {

        String strResult = "";

        // A non-LabeledValue value, or a value whose getValue() is not a String, throws
        // ClassCastException.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // Both conditions must hold: a registered setup never gets the accent, whatever the
            // bitrate value.
            if (!this.settings.isRegistered() && AudioFileManager.isCompressedBitrate(tempValue)) {

                if (!selected) {

                    setBackground(row.getBackground());
                } else {

                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                // Applied after the branches, so the accent shows in both states.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                } else {

                    // The licensed and unlicensed selection schemes differ in both background and
                    // text colour.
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
            // The null case covers an empty combo box selection: no text, plain list colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // The label is reused for every row, so font and text are set again each time.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
