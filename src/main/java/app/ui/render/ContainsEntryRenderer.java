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
 * Renders LabeledValue entries with one reused JLabel; the colours, font and text are reset on
 * every call.
 */
public final class ContainsEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param newSettings - User settings
     */
    public ContainsEntryRenderer(final ItunesLocator newSettings) {

        this.settings = newSettings;
        // Needed so the background set for each row paints; a JLabel is not opaque by default.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Entries must be LabeledValue holding a String value, or a cast throws. A null entry
        // renders as empty text.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // For unregistered users, values that pass isValidConversionMode are drawn in the
            // accent colour even when selected.
            if (!this.settings.isRegistered() && AudioFileManager.isValidConversionMode(tempValue)) {

                if (!selected) {

                    setBackground(row.getBackground());
                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getDarkGray());
                        row.setSelectionForeground(AudioFileManager.getLightGray());
                    } else {
                        row.setSelectionBackground(AudioFileManager.getSoftGray());
                        row.setSelectionForeground(Color.BLACK);

                    }

                } else {

                    // The selection colours are rewritten on the list itself below, so this takes
                    // the value left by an earlier call.
                    setBackground(row.getSelectionBackground());

                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getMidGray());
                        row.setSelectionForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

                    }

                }

                // Comes last, so the accent overrides any selection foreground for these entries.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getDarkGray());
                        row.setSelectionForeground(AudioFileManager.getLightGray());
                    } else {
                        row.setSelectionBackground(AudioFileManager.getSoftGray());
                        row.setSelectionForeground(Color.BLACK);

                    }

                } else {

                    setBackground(row.getSelectionBackground());
                    setForeground(row.getSelectionForeground());

                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getMidGray());
                        row.setSelectionForeground(AudioFileManager.getLightGray());

                    }

                }

            }

        }

        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
