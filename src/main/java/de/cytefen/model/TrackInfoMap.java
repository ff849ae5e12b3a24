package de.cytefen.model;

import de.cytefen.script.TrackInfo;

import java.util.Collection;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TrackInfoMap
{

   /**
    * Entries stay sorted by ascending index, so getTracks returns tracks in index order.
    */
   private ConcurrentMap<Integer,TrackInfo> entries = new ConcurrentSkipListMap<Integer,TrackInfo>();
   
    public final void put(Integer index,TrackInfo trackInfo)
    {
        entries.put(index, trackInfo);
    }

    /**
     * This is a live view, so later puts show up in it.
     */
    public final Collection<TrackInfo> getTracks()
    {
        return entries.values();
    }
}
