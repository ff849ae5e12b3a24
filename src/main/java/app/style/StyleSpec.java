/*
 * Contract for a named text style that StyledTextPane turns into a document style.
 */
package app.style;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

public interface StyleSpec {
    String getName();

    String getWeight();

    String getFontFamily();

    int getSize();

    Color getColor();

    Icon getIcon();

    JButton getButton();
}
