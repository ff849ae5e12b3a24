/*
 * Fixed 3-point SansSerif text style, coloured by licence level through AudioFileManager, with no
 * icon or button.
 */
package app.style;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

public final class SmallStyle implements StyleSpec {
    private ItunesLocator settings;

    public SmallStyle(ItunesLocator settings) {
        this.settings = settings;
    }

    @Override
    public final String getName() {
        return "Style99";
    }

    @Override
    public final String getWeight() {
        // No StyledTextPane branch matches "small", so only the family, size and colour are
        // applied, with no bold or italic.
        return "small";
    }

    @Override
    public final String getFontFamily() {
        return "SansSerif";
    }

    @Override
    public final int getSize() {
        return 3;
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
