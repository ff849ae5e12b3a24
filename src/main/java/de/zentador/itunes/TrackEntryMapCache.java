/*
 * Maps playlist names to their TrackEntryMap, with names compared case-insensitively so different
 * capitalisations share one entry.
 */
package de.zentador.itunes;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TrackEntryMapCache
{
   private ConcurrentMap<String,TrackEntryMap> cache = new ConcurrentSkipListMap<String,TrackEntryMap>(java.lang.String.CASE_INSENSITIVE_ORDER);

   
    public final void put(String playlist,TrackEntryMap map)
    {
      // A null name throws because skip-list maps reject null keys, and a later put under an equal
      // name replaces the earlier map.
      cache.put(playlist,map);
    }

    public final TrackEntryMap get(String playlist)
    {
      return cache.get(playlist);
    }
}
