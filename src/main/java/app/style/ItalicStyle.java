/*
 * Fixed text style for italic 12-point SansSerif text, with a colour that AudioFileManager picks
 * by licence level; it supplies no icon or button.
 */
package app.style;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

public final class ItalicStyle implements StyleSpec {
    private ItunesLocator settings;

    public ItalicStyle(ItunesLocator settings) {
        this.settings = settings;
    }

    @Override
    public final String getName() {
        // StyledTextPane caches the style under this key, so the colour is read only when the
        // style is first created in a document.
        return "Style3";
    }

    @Override
    public final String getWeight() {
        return "italic";
    }

    @Override
    public final String getFontFamily() {
        return "SansSerif";
    }

    @Override
    public final int getSize() {
        return 12;
    }

    @Override
    public final Color getColor() {
        return AudioFileManager.getTextColor(ItunesLocator.getLicenseLevel());
    }

    @Override
    public final Icon getIcon() {
        return null;
    }

    @Override
    public final JButton getButton() {
        return null;
    }
}
