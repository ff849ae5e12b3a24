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
	private LibraryEntry artwork;

	/**
	 * The template.
	 */
	private String template;

	/**
	 * Stores the current selected output format.
	 */
	private ProfileSettings format;

	/**
	 * The width.
	 */
	private int width;

	/**
	 * The multithreading level.
	 */
	private int threads;

	/**
	 * Fields start as null or zero and no setter checks its value, so a profile may have no name,
	 * no format or a thread count below one.
	 */
	public final String getName() {
		return this.name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final LibraryEntry getArtwork() {
		return this.artwork;
	}

	public final void setArtwork(final LibraryEntry artwork) {
		this.artwork = artwork;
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

	public final int getWidth() {
		return this.width;
	}

	public final void setWidth(final int width) {
		this.width = width;
	}

	public final int getThreads() {
		return this.threads;
	}

	/**
	 * Stored as given; zero or negative counts are not rejected here.
	 */
	public final void setThreads(final int threads) {
		this.threads = threads;
	}

}
