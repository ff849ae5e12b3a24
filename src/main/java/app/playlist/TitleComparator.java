/*
 * Orders Track objects by title with String.compareTo, which is case-sensitive; a null title or a
 * non-Track argument makes compare throw.
 */
package app.playlist;

import java.util.Comparator;

// sort tracks by title
final class TitleComparator implements Comparator {

    private TrackList tracks;

    TitleComparator(TrackList tracks) {
        this.tracks = tracks;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Track a = (Track) obj1;
        Track b = (Track) obj2;

        String t1 = a.getTitle();
        String t2 = b.getTitle();

        return t1.compareTo(t2);
    }
}
