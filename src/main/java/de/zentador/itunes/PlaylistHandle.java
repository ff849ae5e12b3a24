/*
 * Opens a playlist by name and its Tracks collection, holding both COM handles until release.
 * ITunesBridge.getTrack reads tracks directly to fetch items.
 */
package de.zentador.itunes;

import app.main2.ProgressReporter;

import com.jacob.com.Dispatch;

public final class PlaylistHandle
{
	private Dispatch playlist;
	Dispatch         tracks;


	public PlaylistHandle(Dispatch playlists, String name, boolean isStart)
	{
		if (ProgressReporter.getInstance() != null) 
		{
			ProgressReporter.getInstance().logEntry(isStart, "MESSAGE", "Run iTunes bridge commands");
		}

		this.playlist = Dispatch.call(playlists, "ItemByName", name).toDispatch();
		this.tracks   = Dispatch.get(this.playlist, "Tracks").toDispatch();
	}

	public final void release()
	{
		this.tracks.safeRelease();
		// Tracks is released before the playlist that owns it.
		this.playlist.safeRelease();
	}
}
