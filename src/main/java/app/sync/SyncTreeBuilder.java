/*
 * Turns a SyncSelection into a Swing tree. It builds a file tree from the root directory and node
 * index and takes a level-0 node as the root, then adds one child node per track. Tracks with an
 * empty genre go straight under the root; the rest go under a per-genre node that is created once
 * and reused through a map. Window and button labels come from the shared session's text handler.
 */
package app.sync;

import app.support.ItunesLocator;
import app.file.ItemMap;
import app.file.TreeItem;
import app.playlist.Track;
import app.playlist.TrackList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import app.convert.AudioFileManager;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Build the list tree for simulation
 */
public final class SyncTreeBuilder {
	private ItunesLocator session;
	private SyncSelection selection;
	
	public final String getWindowTitle() {
		return "iSyncer - " + this.session.handler.getText("sync_btnTextSimulationResult");
	}
	public final void setSelection(SyncSelection treeView) {
		this.selection = treeView;
	}
	public final String getExpandAllText() {
		return this.session.handler.getText("sync_btnTextExpandAll");
	}
	public final String getCompressAllText() {
		return this.session.handler.getText("sync_btnTextCompressAll");
	}
	
	public final DefaultMutableTreeNode buildTree() {
		DefaultMutableTreeNode ret = null;

		// Without a root directory nothing is built and null is returned.
		if (this.selection.getRootDir() != null) {
			NodeIndex m = this.selection.getNodes();
			TrackList list = this.selection.getTracks();
			ItemMap tree = AudioFileManager.buildFileTree(this.selection.getRootDir(), m);
			
			Collection<TreeItem> values = null;
			if (!(values = tree.values()).isEmpty()) {
				// The first level-0 item found becomes the root; any others are ignored.
				for (TreeItem entry : values) if (entry.getLevel() == 0) {
						ret = entry.getNode();
						break;
				}
			}
				
			if (list != null) {
				Map<String, DefaultMutableTreeNode> genres = new HashMap<String, DefaultMutableTreeNode>();
				list.sortByTitle();
				for (Track entry : list) {
	
					if (entry.getGenre().equals("")) {
						ret.add(new DefaultMutableTreeNode(entry.getArtist()));
					} else {
						// Genre keys are compared exactly, so "Rock" and "rock" get separate
						// nodes.
						DefaultMutableTreeNode info = genres.computeIfAbsent(entry.getGenre(), DefaultMutableTreeNode::new);
						info.add(new DefaultMutableTreeNode(entry.getArtist()));
						ret.add(info);
					}
				}
			}
		}
		return ret;
	}
	
	

	public SyncTreeBuilder() {
		this.session = ItunesLocator.getInstance();
		this.selection = new SyncSelection();
	}
}
