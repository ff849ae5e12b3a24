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
 * Renders LabeledValue entries with one reused JLabel, so the colours, font and text are reset on
 * every call.
 */
public final class PrefixEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param setup - User settings
     */
    public PrefixEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // Without opacity, the per-row background set below would not paint.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected, final boolean focus) {

        String strResult = "";

        // Entries must be LabeledValue with a String value, or a cast throws. A null entry shows
        // empty text.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // For unregistered users, values that pass isCompressedBitrate use the accent
            // foreground in both the selected and unselected state.
            if (!this.settings.isRegistered() && AudioFileManager.isCompressedBitrate(tempValue)) {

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

                    // The list's selection colours are changed by these calls, so the background
                    // comes from whatever the previous call set.
                    setBackground(row.getSelectionBackground());

                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getMidGray());
                        row.setSelectionForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

                    }

                }

                // Applied after the branches, so the accent wins over the selection foreground.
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
