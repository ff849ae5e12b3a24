package app.ui.renderer;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows each list entry as its String text on an opaque label, a selected one in the selection
 * colours chosen by ItunesLocator.isLicensed().
 */
public final class PlaylistCellRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Objekt mit den Konfigurationsdaten.
     */
    private ItunesLocator settings;

    /* ********************************************************************** *
     * ****                                                              **** *
     * ****  Konstruktor(en)                                             **** *
     * ****                                                              **** *
     * ********************************************************************** */

    /**
     * Im Konstruktor wird das Renderer-Label konfiguriert:
     *
     * <pre>
     * <code>
     *   - Label undurchsichtig machen, damit die Hintergrundfarbe gezeichnet wird
     * </code>
     * </pre>
     *
     * @param settings
     *            Objekt mit den Konfigurationsdaten: {@link #settings}
     */
    public PlaylistCellRenderer(final ItunesLocator settings) {
        this.settings = settings;
        // A JLabel paints no background unless opaque, so without this the selection colour would
        // not show.
        super.setOpaque(true);
    }

    /* ********************************************************************** *
     * ****                                                              **** *
     * ****  Objektmethoden                                              **** *
     * ****                                                              **** *
     * ********************************************************************** */

    @Override
    public final Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
                                                        final boolean isSelected, final boolean cellHasFocus) {

        /* --------------------------------------------------------------- */
        /* --- Deklaration und Initialisierung lokaler Variablen --------- */
        /* --------------------------------------------------------------- */
        final String value2 = (String) value;

        // A selected row takes the selection colours of the design; the list itself is left as it
        // is, since changing its colours while it paints would repaint it again.
        if (isSelected) {
            if (ItunesLocator.isLicensed()) {
                super.setBackground(AudioFileManager.getMidGray());
                super.setForeground(AudioFileManager.getLightGray());
            } else {
                super.setBackground(AudioFileManager.getSoftGray());
                super.setForeground(Color.BLACK);
            }
        } else {
            super.setBackground(list.getBackground());
            super.setForeground(list.getForeground());
        }
        super.setFont(list.getFont());
        // Values must be Strings; anything else throws ClassCastException at the cast above, and a
        // null value gives an empty label.
        super.setText(value2);
        return this;
    }
}
