package app.style;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A named text style. StyledTextPane registers it under getName() the first time that name is
 * seen.
 */
public abstract interface StyleSpec {
    public abstract String getName();

    public abstract String getWeight();

    public abstract String getFontFamily();

    public abstract int getSize();

    public abstract Color getColor();

    public abstract Icon getIcon();

    public abstract JButton getButton();
}
