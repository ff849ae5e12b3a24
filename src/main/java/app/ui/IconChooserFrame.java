/*
 * Asks the user to pick a language from a combo box of icons and returns the chosen language code.
 * The constructor sets the frame always-on-top and disposes it at once, so it serves only as the
 * parent of the option dialog. chooseLanguage loads one icon per language and shows a modal dialog
 * with a single OK button. It then reads the combo box selection after the dialog closes.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import app.render.IconListRenderer;
import app.support.LanguageTable;

public final class IconChooserFrame extends JFrame {

    private ImageIcon[] localIcons;

    public IconChooserFrame() {

        this.setAlwaysOnTop(true);
        this.dispose();

    }

    public final String chooseLanguage() {

        // Must not exceed the length of LanguageTable.LANGUAGE_CODES or LANGUAGE_NAMES, or the
        // loop throws ArrayIndexOutOfBoundsException.
        int availableLanguagesCount = 19;

        this.localIcons = new ImageIcon[availableLanguagesCount];
        Integer[] languageIndices = new Integer[availableLanguagesCount];
        int currentIconIndex = 0;

        for (currentIconIndex = 0; currentIconIndex < availableLanguagesCount; currentIconIndex++) {

            // The combo box holds indices rather than names, so index i finds both its icon in
            // localIcons and its code in LanguageTable.
            languageIndices[currentIconIndex] = currentIconIndex;
            // Loads /gfx/<code>_15px.png from the classpath; entry i pairs LANGUAGE_CODES[i] with
            // the description LANGUAGE_NAMES[i].
            this.localIcons[currentIconIndex] = new ImageIcon(getClass().getResource("/gfx/" + LanguageTable.LANGUAGE_CODES[currentIconIndex] + "_15px.png"));

            if (this.localIcons[currentIconIndex] != null) {

                this.localIcons[currentIconIndex].setDescription(LanguageTable.LANGUAGE_NAMES[currentIconIndex]);

            }

        }

        JComboBox<Integer> languageBox = new JComboBox<>(languageIndices);
        languageBox.setRenderer(new IconListRenderer(this.localIcons));
        Object[] options = { "OK" };
        JOptionPane.showOptionDialog(this, languageBox, "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                new ImageIcon(getClass().getResource("/gfx/pref.png")), options, options[0]);

        // The choice is read however the dialog was closed; an untouched box keeps its first item,
        // so index 0's code is returned.
        return LanguageTable.getLanguageCode(((Integer) languageBox.getSelectedItem()).intValue());

    }
}
