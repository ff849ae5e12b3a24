/*
 * Renders plain String list entries. Unselected entries take the list's colours; selected ones
 * take grey colours chosen by ItunesLocator.isLicensed(). It has no accent branch, so every entry
 * is coloured by selection alone.
 */
package app.ui.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

public final class PlainStringRenderer extends JLabel implements ListCellRenderer<Object> {

    private ItunesLocator settings;

    public PlainStringRenderer(final ItunesLocator setup) {

        this.settings = setup;
        // Required for the background set below to be painted, since JLabel is transparent by
        // default.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected, final boolean focus) {

        // Values must be Strings, or the cast throws ClassCastException; a null value gives a
        // label with no text.
        final String nativeString = (String) value;

        if (!selected) {

            setBackground(row.getBackground());
            setForeground(row.getForeground());

        } else {

            // Licensed selection is light grey on mid grey; unlicensed selection is black on soft
            // grey.
            if (ItunesLocator.isLicensed()) {
                setBackground(AudioFileManager.getMidGray());
                setForeground(AudioFileManager.getLightGray());
            } else {
                setBackground(AudioFileManager.getSoftGray());
                setForeground(Color.BLACK);

            }

        }

        // The single label serves every row, so font and text are set again on each call.
        setFont(row.getFont());
        setText(nativeString);
        return this;

    }

}
