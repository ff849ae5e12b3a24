/*
 * Style for a borderless icon button placed inside a styled text pane. The constructor builds the
 * button from a classpath icon and a tooltip. Weight "button" makes StyledTextPane insert the
 * button as a component. Clicks are wired with addClickListener.
 */
package app.style;

import app.convert.AudioFileManager;
import app.support.ItunesLocator;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public final class ButtonStyle implements StyleSpec {
    private Icon icon;
    private JButton button;
    private ItunesLocator settings;

    public ButtonStyle(ItunesLocator settings, String iconPath, String tooltip) {
        this.settings = settings;
        // The icon path is resolved against this class's package unless it starts with a slash.
        this.icon = new ImageIcon(getClass().getResource(iconPath));
        button = new JButton(icon);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
        button.setToolTipText(tooltip);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    public final String getName() {
        // StyledTextPane creates a style only once per name in a document, so later ButtonStyle
        // objects reuse the first button placed there.
        return "Style4";
    }

    @Override
    public final String getWeight() {
        return "button";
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
        return icon;
    }

    @Override
    public final JButton getButton() {
        return button;
    }

    public final void addClickListener(ActionListener listener) {
        button.addActionListener(listener);
    }
}
