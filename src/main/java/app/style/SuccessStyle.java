/*
 * Fixed bold 11-point SansSerif text style with no icon or button, coloured by licence level with
 * AudioFileManager's accent colour.
 */
package app.style;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

public final class SuccessStyle implements StyleSpec {
    private ItunesLocator settings;

    public SuccessStyle(ItunesLocator settings) {
        this.settings = settings;
    }

    @Override
    public final String getName() {
        return "Style2";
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
        return 11;
    }

    @Override
    public final Color getColor() {
        // Unlike the other text styles shown, this one takes the accent colour rather than the
        // text colour.
        return AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel());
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
