/*
 * Renders LabeledValue entries of a conversion-rule list, showing each label and picking colours.
 * When the settings are not registered and the value passes
 * AudioFileManager.isValidConversionMode, the foreground becomes the accent for ItunesLocator's
 * license level, and the background still follows selection. Other entries use the list's colours
 * when unselected. When selected, they use grey backgrounds whose text colour depends on
 * ItunesLocator.isLicensed(). Every property is reset on each call because one label instance
 * paints all rows.
 */
package app.ui.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.convert.AudioFileManager;
import app.device2.LabeledValue;
import app.support.ItunesLocator;

public final class ConversionRuleEntryRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * Registration source for the accent check; licensing, by contrast, is read from
     * ItunesLocator's static methods.
     */
    private ItunesLocator settings;

    /**
     * Constructor for the single row.
     *
     * @param newSettings - User settings
     */
    public ConversionRuleEntryRenderer(final ItunesLocator newSettings) {

        this.settings = newSettings;
        // Makes the label paint its background; without this the selection greys set below would
        // not show.
        setOpaque(true);

    }

    @Override
    public final Component getListCellRendererComponent(final JList<?> row, final Object value, final int lineNum, final boolean selected,
                                                        final boolean focus) {

        String strResult = "";

        // Casting requires LabeledValue entries; the String cast of getValue() likewise requires
        // String values.
        final LabeledValue uglyObject = (LabeledValue) value;

        if (uglyObject != null) {

            final String tempValue = (String) uglyObject.getValue();
            strResult = uglyObject.getLabel();

            // An entry gets the accent only when the setup is unregistered and its value is a
            // valid conversion mode; every other case goes to the plain branch.
            if (!this.settings.isRegistered() && AudioFileManager.isValidConversionMode(tempValue)) {

                if (!selected) {

                    setBackground(row.getBackground());
                } else {

                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());

                    }

                }

                // Comes last, so these entries show the accent selected or not.
                setForeground(AudioFileManager.getAccentColor(ItunesLocator.getLicenseLevel()));

            } else {

                if (!selected) {
                    setBackground(row.getBackground());
                    setForeground(row.getForeground());

                } else {

                    // Selected and licensed gives light grey text on mid grey; unlicensed gives
                    // black text on soft grey.
                    if (ItunesLocator.isLicensed()) {
                        setBackground(AudioFileManager.getMidGray());
                        setForeground(AudioFileManager.getLightGray());
                    } else {
                        setBackground(AudioFileManager.getSoftGray());
                        setForeground(Color.BLACK);

                    }

                }

            }

        } else {
            // With no value, as for an empty combo box, the label shows nothing and takes the
            // list's colours.
            setBackground(row.getBackground());
            setForeground(row.getForeground());
        }

        // Font and text are set on every call so nothing lingers from the row painted before.
        setFont(row.getFont());
        setText(strResult);
        return this;

    }

}
