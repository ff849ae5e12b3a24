package app.ui.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.support.ItunesLocator;

/**
 * Custom implementation of ListCellRenderer which customizes the look of a
 * single row.
 *
 */

public final class FolderTemplateRenderer extends JLabel implements ListCellRenderer<Object> {

    /** Stores our global reference to the options we're reading from */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param setup - User settings
     */
    public FolderTemplateRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // Opaque, so the background set for each row is painted.
        setOpaque(true);

    }

    /**
     * Renders plain String entries with one reused JLabel, resetting the colours, font and text on
     * each call. A non-String value makes the cast throw.
     */
    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected, final boolean focus) {

        // the object 'value' is a the string label, so this just does a cast
        final String nativeString = (String) value;
        final String tempValue = (String) value;

        // For unregistered users, strings that pass isValidTemplate keep the accent foreground
        // even while selected.
        if (!this.settings.isRegistered() && MusicPathTemplates.isValidTemplate(tempValue)) {

            if (!selected) {

                setBackground(row.getBackground());
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (ItunesLocator.isLicensed()) {
                    setBackground(AudioFileManager.getMidGray());
                } else {
                    setBackground(AudioFileManager.getSoftGray());

                }

                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            }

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

        setFont(row.getFont());
        setText(nativeString);
        return this;

    }

}
