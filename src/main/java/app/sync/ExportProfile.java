package app.sync;

import app.playlist.LibraryEntry;
import app.profile.ProfileSettings;

/**
 * Model for an export profile.
 */
public final class ExportProfile {

	/**
	 * The Profile title.
	 */
	private String name;

	/**
	 * The library entry.
	 */
	private LibraryEntry playlist;

	/**
	 * The template.
	 */
	private String template;

	/**
	 * Stores the current selected output format.
	 */
	private ProfileSettings format;

	/**
	 * The number of tracks in the playlist.
	 */
	private int trackCount;

	/**
	 * The largest play order index in the playlist.
	 */
	private int maxIndex;

	/**
	 * Fields start as null or zero and no setter checks its value, so a profile may have no name,
	 * no format or a track count below one.
	 */
	public final String getName() {
		return this.name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final LibraryEntry getPlaylist() {
		return this.playlist;
	}

	public final void setPlaylist(final LibraryEntry playlist) {
		this.playlist = playlist;
	}

	public final String getTemplate() {
		return this.template;
	}

	public final void setTemplate(final String template) {
		this.template = template;
	}

	public final ProfileSettings getFormat() {
		return this.format;
	}

	public final void setFormat(final ProfileSettings format) {
		this.format = format;
	}

	public final int getTrackCount() {
		return this.trackCount;
	}

	public final void setTrackCount(final int trackCount) {
		this.trackCount = trackCount;
	}

	public final int getMaxIndex() {
		return this.maxIndex;
	}

	/**
	 * Stored as given; zero or negative counts are not rejected here.
	 */
	public final void setMaxIndex(final int maxIndex) {
		this.maxIndex = maxIndex;
	}

}
