/*
 * Draws each JList entry as an icon and a language name, both picked by treating the cell value as
 * an Integer index into the icon array given at construction and into
 * LanguageTable.LANGUAGE_NAMES. The one label instance is reused for every cell, so each call sets
 * colors, icon and text afresh.
 */
package app.render;

import app.convert.AudioFileManager;
import app.support.LanguageTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class IconListRenderer extends JLabel implements ListCellRenderer<Object> {

    private ImageIcon[] mIcons;

    public IconListRenderer(ImageIcon[] pIcons) {
        mIcons = pIcons;
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
        setPreferredSize(new Dimension(350, 20));
    }

    @Override
    public final Component getListCellRendererComponent(JList<? extends Object> pList,
                                                        Object pValue,
                                                        int pIndex,
                                                        boolean pIsSelected,
                                                        boolean pCellHasFocus) {
        // The value must be an Integer in range for both arrays; value 3 selects mIcons[3] and
        // LANGUAGE_NAMES[3], while another type or a larger index throws.
        int lId = ((Integer) pValue).intValue();
        if (pIsSelected) {
            setBackground(pList.getSelectionBackground());
            setForeground(pList.getSelectionForeground());
        } else {
            setBackground(pList.getBackground());
            setForeground(pList.getForeground());
        }
        // The list's own selection colors are overwritten on every paint, so the selected branch
        // above shows gray and black from the next paint on.
        pList.setSelectionBackground(AudioFileManager.getSoftGray());
        pList.setSelectionForeground(Color.BLACK);
        ImageIcon lIcon = mIcons[lId];
        String lName = LanguageTable.LANGUAGE_NAMES[lId];
        setIcon(lIcon);
        setText(lName);
        if (lIcon != null) {
            setFont(pList.getFont());
        }
        return this;
    }
}
