/*
 * Groups the objects a session works with: a profile reference, a playlist reference list, a
 * case-insensitive settings map, a folder line list and a stats Counter. It only stores
 * references, and each field starts null until set. The getters return the same objects, so
 * updates to the stats Counter through any holder are shared.
 */
package app.sync;

import app.file.LineList;
import app.playlist.CaseInsensitiveStringMap;
import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;

public final class Session {
	private PlaylistRef profile;
	private PlaylistRefList playlist;
	private CaseInsensitiveStringMap settings;
	private LineList folders;
	private Counter stats;

	public final PlaylistRef getProfile() {
		return this.profile;
	}
	public final void setProfile(PlaylistRef paramProfile) {
		this.profile = paramProfile;
	}
	public final PlaylistRefList getPlaylist() {
		return this.playlist;
	}
	public final void setPlaylist(PlaylistRefList paramPlaylist) {
		this.playlist = paramPlaylist;
	}
	public final CaseInsensitiveStringMap getSettings() {
		return this.settings;
	}
	public final void setSettings(CaseInsensitiveStringMap paramSettings) {
		this.settings = paramSettings;
	}
	public final LineList getFolders() {
		return this.folders;
	}
	public final void setFolders(LineList paramFolders) {
		this.folders = paramFolders;
	}
	public final Counter getStats() {
		return this.stats;
	}
	public final void setStats(Counter paramStats) {
		this.stats = paramStats;
	}
}
