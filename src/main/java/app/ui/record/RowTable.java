/*
 * JTable that does not stretch its columns to the viewport, so its scroll pane can scroll
 * horizontally, yet it never becomes narrower than its parent.
 */
package app.ui.record;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableModel;

final class RowTable extends JTable {

    private RecordFrame mOwner;

    RowTable(RecordFrame pOwner, TableModel pModel) {
        super(pModel);
        mOwner = pOwner;
    }

    @Override
    public final boolean getScrollableTracksViewportWidth() {
        return false;
    }

    @Override
    public final void setSize(Dimension pDimension) {
        // Widens the passed Dimension in place to the parent's width; the table must already have
        // a parent here.
        if (pDimension.width < (getParent().getSize().width)) {
            pDimension.width = getParent().getSize().width;
        }
        super.setSize(pDimension);
    }

    @Override
    public final void setPreferredSize(Dimension pDimension) {
        // A smaller requested width keeps the current preferred width.
        if (pDimension.width < (getPreferredSize().width)) {
            pDimension.width = getPreferredSize().width;
        }
        super.setPreferredSize(pDimension);
    }
}
