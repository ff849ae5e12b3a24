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
 * Renders LabeledValue entries through one reused JLabel, so each call resets the colours, font
 * and text.
 */
public final class EndsEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    private ItunesLocator settings;

    public EndsEntryRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // JLabel is not opaque by default; this lets the per-row background paint.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Entries must be LabeledValue with a String value, or a cast throws. A null entry shows
        // empty text.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // For unregistered users, values that pass isValidSplitOption keep the accent
            // foreground whether selected or not.
            if (!this.settings.isRegistered() && AudioFileManager.isValidSplitOption(tempValue)) {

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

                    // Takes the list's current selection background, which earlier calls may have
                    // changed.
                    setBackground(row.getSelectionBackground());

                    if (ItunesLocator.isLicensed()) {
                        row.setSelectionBackground(AudioFileManager.getMidGray());
                        row.setSelectionForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

                    }

                }

                // Set after the branches, so the accent overrides the selection foreground.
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
