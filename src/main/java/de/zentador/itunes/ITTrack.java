/*
 * Wraps one iTunes track's COM object and reads each track property from it on demand, with no
 * caching, so every getter makes a COM property read. The handle is not owned here: ITTrackEntry
 * supplies it and releases it. Only getLocation absorbs COM failures. Every other getter lets a
 * ComFailException reach the caller.
 */
package de.zentador.itunes;

import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;

public final class ITTrack extends ITObject
{
	public ITTrack(Dispatch dispatch)
	{
		super(dispatch);
	}

	public final String getLocation()
	{
		String location       = null;
		
		try
		{
		   // A track whose Location property cannot be read yields "" instead of an exception, so
		   // callers must treat an empty string as having no file location.
		   location = Dispatch.get(dispatch, "Location").getString();
		}
		catch (ComFailException comFailException)
		{
          location = "";		   
		}
		
		return location;
	}

	public final String getAlbum()
	{
		return Dispatch.get(dispatch, "Album").getString();
	}

	public final String getArtist()
	{
		return Dispatch.get(dispatch, "Artist").getString();
	}

	public final String getAlbumArtist()
	{
		return Dispatch.get(dispatch, "AlbumArtist").getString();
	}

	public final int getBitRate()
	{
		return Dispatch.get(dispatch, "BitRate").getInt();
	}

	public final int getDiscNumber()
	{
		return Dispatch.get(dispatch, "DiscNumber").getInt();
	}

	public final boolean isEnabled()
	{
		return Dispatch.get(dispatch, "Enabled").getBoolean();
	}

	public final String getGenre()
	{
		return Dispatch.get(dispatch, "Genre").getString();
	}

	public final String getKindAsString()
	{
		return Dispatch.get(dispatch, "KindAsString").getString();
	}

	public final int getPlayOrderIndex()
	{
		return Dispatch.get(dispatch, "PlayOrderIndex").getInt();
	}

	public final String getTime()
	{
		return Dispatch.get(dispatch, "Time").getString();
	}

	public final int getTrackNumber()
	{
		return Dispatch.get(dispatch, "TrackNumber").getInt();
	}

	public final int getYear()
	{
		return Dispatch.get(dispatch, "Year").getInt();
	}

	public final String getSortAlbum()
	{
		return Dispatch.get(dispatch, "SortAlbum").getString();
	}

	public final String getSortArtist()
	{
		return Dispatch.get(dispatch, "SortArtist").getString();
	}

	public final String getSortAlbumArtist()
	{
		return Dispatch.get(dispatch, "SortAlbumArtist").getString();
	}
}
