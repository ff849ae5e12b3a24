/*
 * Mutable record with a title, a playlist reference list, three independent flags and two Counter
 * objects named rating and score. It has the same flags and counters as ItemRecord. In place of a
 * name, a single profile and folders, it keeps a title and a list of references. Fields start null
 * or false, and the getters return the stored objects.
 */
package app.sync;

import app.playlist.PlaylistRefList;

public final class TagInfo {
	private String title;
	private PlaylistRefList playlist;
	private boolean selected;
	private boolean locked;
	private boolean visible;
	private Counter rating;
	private Counter score;

	public final String getTitle() {
		return this.title;
	}
	public final void setTitle(String paramTitle) {
		this.title = paramTitle;
	}
	public final PlaylistRefList getPlaylist() {
		return this.playlist;
	}
	public final void setPlaylist(PlaylistRefList paramPlaylist) {
		this.playlist = paramPlaylist;
	}
	public final boolean isSelected() {
		return this.selected;
	}
	public final void setSelected(boolean paramSelected) {
		this.selected = paramSelected;
	}
	public final boolean isLocked() {
		return this.locked;
	}
	public final void setLocked(boolean paramLocked) {
		this.locked = paramLocked;
	}
	public final boolean isVisible() {
		return this.visible;
	}
	public final void setVisible(boolean paramVisible) {
		this.visible = paramVisible;
	}
	public final Counter getRating() {
		return this.rating;
	}
	public final void setRating(Counter paramRating) {
		this.rating = paramRating;
	}
	public final Counter getScore() {
		return this.score;
	}
	public final void setScore(Counter paramScore) {
		this.score = paramScore;
	}
}
