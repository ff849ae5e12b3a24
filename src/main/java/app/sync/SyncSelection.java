/*
 * Collects a root directory, a merged NodeIndex and a track list for SyncTreeBuilder. addNodes
 * merges without overwriting, so the first entry added for a given file name is the one kept.
 */
package app.sync;

import app.playlist.Track;
import app.playlist.TrackList;
import java.io.File;

public final class SyncSelection {
	private File rootDir;
	private NodeIndex nodes = new NodeIndex();
	private TrackList tracks = new TrackList();

	public final NodeIndex getNodes() {
		return this.nodes;
	}
	
	public final TrackList getTracks() {
		return this.tracks;
	}

	public final void addTrack(Track track) {
		this.tracks.add(track);
	}

	public final void addNodes(NodeIndex nodes) {
		this.nodes.mergeFrom(nodes);
	}
	
	public final File getRootDir() {
		return this.rootDir;
	}
	
	public final void setRootDir(File rootDir) {
		this.rootDir = rootDir;
	}
}
