package de.zentador.itunes;

import com.jacob.com.Dispatch;

/**
 * Fetches one item from a COM track collection by index and owns that handle until release is
 * called.
 */
public final class ITTrackEntry
{   
	private Dispatch item;
	
	
	public ITTrackEntry(Dispatch tracks,int index)
	{
		this.item = Dispatch.call(tracks,"Item",index).toDispatch();
	}
	
	public final ITTrack getTrack()
	{
		// The returned ITTrack shares this entry's handle, so it stops working once release has
		// been called.
		return new ITTrack(this.item);
	}
	
	public final void release()
	{
		this.item.safeRelease();
	}
}
