/*
 * Plain mutable holder for one track's text metadata, set and read through paired accessors. Every
 * field starts null because the constructor assigns none, and year is kept as a String, not a
 * number.
 */
package app.playlist;

import app.sync.NodeIndex;

// track in library with metadata
public final class Track {

	/**
	 * Package-private with no accessor, so only classes in app.playlist can read or set it.
	 */
	NodeIndex source;
	private String title;
	private String artist;
	private String album;
	private String genre;
	private String year;
	private String comment;

	public Track() {
		super();
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getArtist() {
		return artist;
	}

	public final void setArtist(String artist) {
		this.artist = artist;
	}

	public final String getAlbum() {
		return album;
	}

	public final void setAlbum(String album) {
		this.album = album;
	}

	public final String getYear() {
		return year;
	}

	public final void setYear(String year) {
		this.year = year;
	}

	public final String getGenre() {
		return genre;
	}

	public final void setGenre(String genre) {
		this.genre = genre;
	}

	public final String getComment() {
		return comment;
	}

	public final void setComment(String comment) {
		this.comment = comment;
	}
}
