package de.cytefen.model;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class PlaylistCache
{
   /**
    * Keys compare case-insensitively, so "Rock" and "rock" share one entry. Null keys or values
    * throw.
    */
   private ConcurrentMap<String,PlaylistInfoIndex> cache = new ConcurrentSkipListMap<String,PlaylistInfoIndex>(java.lang.String.CASE_INSENSITIVE_ORDER);

   
    public final void put(String playlist,PlaylistInfoIndex index)
    {
      cache.put(playlist,index);
    }

    public final PlaylistInfoIndex get(String playlist)
    {
      return cache.get(playlist);
    }
}
