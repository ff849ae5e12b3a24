package app.main2;

import app.playlist.PlaylistRef;

import java.util.Comparator;

/**
 * This class is used for comparing playlist references and uses the name of their entries for comparing.
 * <br>
 * Implements the interface Comparator
 */
final class NameComparator implements Comparator {

	private SyncManager owner;

	/**
	 *
	 * @param p1 parent instance
	 */
	NameComparator(SyncManager p1) {
		owner = p1;
	}

	/**
	 * compares the names of two playlist references
	 *
	 * @param p1 first playlist
	 * @param p2 second playlist
	 * @return integer
	 */
	public final int compare(Object p1, Object p2) {
		PlaylistRef first = (PlaylistRef) p1;
		PlaylistRef second = (PlaylistRef) p2;
		// Orders by entry name in natural String order. Arguments that are not PlaylistRef throw
		// ClassCastException, and a null entry or name throws NullPointerException.
		return (first).getEntry().getName().compareTo((second).getEntry().getName());
	}
}
