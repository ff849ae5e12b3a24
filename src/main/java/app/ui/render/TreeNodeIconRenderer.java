/*
 * Renders tree nodes with icons based on the playlist lookup in ProfileModel. The base
 * DefaultTreeCellRenderer sets the text and default icons. Nodes whose user object's text names a
 * known playlist then get icons replaced. Folders get the default closed folder icon; other
 * playlists get an image whose classpath path comes from AudioFileManager.getPlaylistIconPath for
 * the current license level. Nodes not found keep the base renderer's icons.
 */
package app.ui.render;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.convert.AudioFileManager;
import app.profile.ProfileModel;
import app.support.ItunesLocator;

public final class TreeNodeIconRenderer extends DefaultTreeCellRenderer {

    private ItunesLocator settings;
    /**
     * Supplies the playlists lookup, keyed by the text each tree node displays.
     */
    private ProfileModel nodes;

    public TreeNodeIconRenderer(final ItunesLocator newSettings, final ProfileModel newRef) {

        super();
        this.settings = newSettings;
        this.nodes = newRef;

    }

    @Override
    public final Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf,
                                                        final int row, final boolean hasFocus) {

        // The base call sets the text and default icons first; the code below only replaces icons
        // for nodes matching a playlist. The folder icons a match set for an earlier node are put
        // back first.
        setOpenIcon(getDefaultOpenIcon());
        setClosedIcon(getDefaultClosedIcon());
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // Every node must be a DefaultMutableTreeNode with a non-null user object, since
        // toString() is called on it next.
        final Object cellContent = ((DefaultMutableTreeNode) value).getUserObject();

        // The lookup is by text, so two nodes with the same text get the same icon treatment.
        if (this.nodes.getPlaylists().get(cellContent.toString()) != null) {
            if (this.nodes.getPlaylists().get(cellContent.toString()).isFolder()) {
                // The icon is set after the base call, so a matching folder shows the
                // closed-folder icon whether expanded or not.
                setIcon(getDefaultClosedIcon());
                setOpenIcon(getDefaultOpenIcon());
                setClosedIcon(getDefaultClosedIcon());

            } else {

                // Each call builds three ImageIcons from the same path for the icon, open icon and
                // closed icon; the path must resolve on the classpath.
                setIcon(new ImageIcon(getClass().getResource(AudioFileManager.getPlaylistIconPath(ItunesLocator.getLicenseLevel()))));
                setOpenIcon(new ImageIcon(getClass().getResource(AudioFileManager.getPlaylistIconPath(ItunesLocator.getLicenseLevel()))));
                setClosedIcon(new ImageIcon(getClass().getResource(AudioFileManager.getPlaylistIconPath(ItunesLocator.getLicenseLevel()))));

            }

        }

        return this;

    }

}
