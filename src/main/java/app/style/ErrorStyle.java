/*
 * Returns a fixed bold SansSerif style through the StyleSpec getters, and only getColor varies: it
 * reads the static license level on each call rather than going through the settings object passed
 * to the constructor.
 */
package app.style;

import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Bold 11-point SansSerif, registered as "Style6", with no icon or button.
 */
public final class ErrorStyle implements StyleSpec {
    private ItunesLocator settings;

    public ErrorStyle(ItunesLocator settings) {
        this.settings = settings;
    }

    @Override
    public final String getName() {
        return "Style6";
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
        // License level 1 gives yellow; every other level gives gray.
        int level = ItunesLocator.getLicenseLevel();
        if (level == 1) {
            return Color.YELLOW;
        }
        return Color.GRAY;
    }

    @Override
    public final Icon getIcon() {
        // Both getIcon and getButton return null, so any code reading them must accept a null
        // result.
        return null;
    }

    @Override
    public final JButton getButton() {
        return null;
    }
}
