/*
 * Mutable record of one item: a name, a profile playlist reference, a folder line list, three
 * independent flags, and two Counter objects named rating and score. Fields start null or false
 * and change only through their setters. The getters return the stored objects, so changes made to
 * a returned Counter or LineList show through this record.
 */
package app.sync;

import app.file.LineList;
import app.playlist.PlaylistRef;

public final class ItemRecord {
	private String name;
	private PlaylistRef profile;
	private LineList folders;
	private boolean selected;
	private boolean locked;
	private boolean visible;
	/**
	 * A Counter here carries ok, fail, skip, done and percent-step state, not a single number.
	 */
	private Counter rating;
	private Counter score;

	public final String getName() {
		return this.name;
	}
	public final void setName(String paramName) {
		this.name = paramName;
	}
	public final PlaylistRef getProfile() {
		return this.profile;
	}
	public final void setProfile(PlaylistRef paramProfile) {
		this.profile = paramProfile;
	}
	public final LineList getFolders() {
		return this.folders;
	}
	public final void setFolders(LineList paramFolders) {
		this.folders = paramFolders;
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
