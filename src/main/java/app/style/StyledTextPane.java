/*
 * Text pane that appends text in named styles described by StyleSpec objects. Each style is built
 * in the pane's document on first use from the spec's family, size, weight and colour. Every later
 * append reuses that style by name.
 */
package app.style;

import app.support.ItunesLocator;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public abstract class StyledTextPane extends JTextPane {
    /**
     * The document of this pane, which appendStyled writes to.
     */
    private StyledDocument document;
    private ItunesLocator settings;

    public StyledTextPane(ItunesLocator settings) {
        this.settings = settings;
        // Selected text turns light grey only when ItunesLocator.isLicensed() is true; otherwise
        // the look-and-feel default stays.
        if (ItunesLocator.isLicensed()) {
            setSelectedTextColor(new Color(200, 200, 200));
        }
        document = getStyledDocument();
    }

    public final void appendStyled(String message, StyleSpec style, boolean lineBreak) {
        try {
            Style defaultStyle;
            StyledDocument doc = document;

            // The new style's parent is the document's own default style when it has one,
            // otherwise the shared StyleContext default.
            if (doc.getStyle(StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE).getName()) != null) {
                defaultStyle = doc.getStyle(StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE).getName());
            } else {
                defaultStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            }

            // The spec is read only here, so a later change in what getColor returns does not
            // reach an existing style of the same name.
            if (doc.getStyle(style.getName()) == null) {
                Style styled = doc.addStyle(style.getName(), defaultStyle);

                StyleConstants.setFontFamily(styled, style.getFontFamily());
                StyleConstants.setFontSize(styled, style.getSize());

                // Weights must match exactly, including case; any other value, such as "small",
                // adds no attribute here.
                if (style.getWeight().equals("italic")) {
                    StyleConstants.setItalic(styled, true);
                }

                if (style.getWeight().equals("bold")) {
                    StyleConstants.setBold(styled, true);
                }

                if (style.getWeight().equals("icon")) {
                    StyleConstants.setAlignment(styled, StyleConstants.ALIGN_CENTER);
                    StyleConstants.setIcon(styled, style.getIcon());
                }

                if (style.getWeight().equals("button")) {
                    StyleConstants.setAlignment(styled, StyleConstants.ALIGN_CENTER);
                    StyleConstants.setComponent(styled, style.getButton());
                }

                StyleConstants.setForeground(styled, style.getColor());
            }

            // Inserting at getLength is a valid offset, so the BadLocationException that is
            // ignored below is not expected from these inserts.
            doc.insertString(doc.getLength(), message, document.getStyle(style.getName()));
            if (lineBreak)
                doc.insertString(doc.getLength(), "\n", document.getStyle(style.getName()));

            revalidate();

        } catch (BadLocationException e) {
            /* IGNORE */
        }
    }
}
