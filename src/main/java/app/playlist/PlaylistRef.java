package app.playlist;

import app.cache.MusicPathTemplates;

// reference to library entry that might be included in playlist
public final class PlaylistRef {

	private LibraryEntry entry;
	private String parentDir;

	public PlaylistRef(String file, String dir) {
		super();
		// file becomes the entry's path and dir its name; parentDir stays null until setParentDir.
		this.entry = new LibraryEntry(file, dir, "");
	}

	public final LibraryEntry getEntry() {
		return entry;
	}

	public final String getParentDir() {
		return parentDir;
	}

	public final void setParentDir(String parentDir) {
		this.parentDir = parentDir;
	}

	// true if any reference's parent dir passes MusicPathTemplates.isValidTemplate
	public static boolean containsSpecialParent(PlaylistRefList list) {
		for (PlaylistRef r : list) {
			if (MusicPathTemplates.isValidTemplate(r.parentDir)) return true;
		}
		return false;
	}

	public static boolean containsParentDir(PlaylistRefList list, String parentDir) {
		for (PlaylistRef r : list) {
			// Every reference needs a non-null parentDir here, or equals throws
			// NullPointerException.
			if (r.parentDir.equals(parentDir)) return true;
		}
		return false;
	}
}
