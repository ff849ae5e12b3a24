/*
 * Fixed bold 13-point SansSerif text style, coloured by licence level through AudioFileManager,
 * with no icon or button.
 */
package app.style;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

public final class StatusStyle implements StyleSpec {
    private ItunesLocator settings;

    public StatusStyle(ItunesLocator settings) {
        this.settings = settings;
    }

    @Override
    public final String getName() {
        // This cache key differs from SuccessStyle's, so the two bold styles each keep their own
        // size and colour in one document.
        return "Style1";
    }

    @Override
    public final String getWeight() {
        return "bold";
    }

    @Override
    public final String getFontFamily() {
        return "SansSerif";
    }

    @Override
    public final int getSize() {
        return 13;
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
