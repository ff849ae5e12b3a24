/*
 * Maps playlist names to their TrackInfoMap, with keys compared case-insensitively so "Rock" and
 * "rock" share one entry.
 */
package de.cytefen.model;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class PlaylistCache
{
   private ConcurrentMap<String,TrackInfoMap> cache = new ConcurrentSkipListMap<String,TrackInfoMap>(java.lang.String.CASE_INSENSITIVE_ORDER);

   
    public final void put(String playlist,TrackInfoMap tracks)
    {
      // A later put under a name that differs only in case replaces the earlier map, and a null
      // name throws because skip-list maps reject null keys.
      cache.put(playlist,tracks);
    }

    public final TrackInfoMap get(String playlist)
    {
      return cache.get(playlist);
    }
}
