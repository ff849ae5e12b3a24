/*
 * List of tracks whose sortByTitle reorders it in place, keeping equal titles in their prior
 * order.
 */
package app.playlist;

import java.util.ArrayList;
import java.util.Collections;

// list of tracks in library
public final class TrackList extends ArrayList<Track> {

	public TrackList() {
		super();
	}

	public final void sortByTitle() {
		Collections.sort(this, new TitleComparator(this));
	}
}
