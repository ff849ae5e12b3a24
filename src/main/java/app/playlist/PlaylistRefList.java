package app.playlist;

import java.util.ArrayList;

// list of playlist references 
public final class PlaylistRefList extends ArrayList<PlaylistRef> {

	/**
	 * Ordered list of PlaylistRef; duplicates and null elements are allowed.
	 */
	public PlaylistRefList() {
		super();
	}
}
