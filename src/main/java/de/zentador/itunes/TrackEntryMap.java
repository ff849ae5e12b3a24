/*
 * Holds ITTrackEntry objects keyed by number, so getEntries returns them in ascending key order. A
 * later put with the same number replaces the earlier entry.
 */
package de.zentador.itunes;

import java.util.Collection;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TrackEntryMap
{
    private ConcurrentMap<Integer, ITTrackEntry> entries = new ConcurrentSkipListMap<Integer,ITTrackEntry>();

    public final void put(Integer nr, ITTrackEntry trackEntry)
    {
        entries.put(nr, trackEntry);
    }

    public final Collection<ITTrackEntry> getEntries()
    {
        // The returned collection is a live view, so later puts show up in it.
        return entries.values();
    }
}
