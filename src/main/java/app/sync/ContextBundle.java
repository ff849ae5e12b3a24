/*
 * Carries settings, one playlist reference, a track reference list, a case-insensitive library
 * map, a Counter and a Caption as a single bundle. Every field starts null and changes only
 * through its setter. The getters return the stored reference without copying, so a Counter or
 * Caption shared with another holder is updated in place for both.
 */
package app.sync;

import app.playlist.CaseInsensitiveStringMap;
import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;
import app.profile.ProfileSettings;

public final class ContextBundle {
	private ProfileSettings strings;
	private PlaylistRef playlist; // The playlist
	private PlaylistRefList tracks;
	private CaseInsensitiveStringMap library;
	/**
	 * Shared by reference: incrementing through this object changes the same Counter that any
	 * other holder sees.
	 */
	private Counter counter;
	private Caption caption;

	public final ProfileSettings getStrings() {
		return this.strings;
	}
	public final void setStrings(ProfileSettings paramStrings) {
		this.strings = paramStrings;
	}
	public final PlaylistRef getPlaylist() {
		return this.playlist;
	}
	public final void setPlaylist(PlaylistRef paramPlaylist) {
		this.playlist = paramPlaylist;
	}
	public final PlaylistRefList getTracks() {
		return this.tracks;
	}
	public final void setTracks(PlaylistRefList paramTracks) {
		this.tracks = paramTracks;
	}
	public final CaseInsensitiveStringMap getLibrary() {
		return this.library;
	}
	public final void setLibrary(CaseInsensitiveStringMap paramLibrary) {
		this.library = paramLibrary;
	}
	public final Counter getCounter() {
		return this.counter;
	}
	public final void setCounter(Counter paramCounter) {
		this.counter = paramCounter;
	}
	public final Caption getCaption() {
		return this.caption;
	}
	public final void setCaption(Caption paramCaption) {
		this.caption = paramCaption;
	}
}
