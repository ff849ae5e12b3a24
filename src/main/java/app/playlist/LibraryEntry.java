/*
 * Builds a library entry from a path, a name and a special kind, deriving all of its sort and
 * lookup keys once in the constructor from AudioFileManager conversions and concatenations of name
 * and path. After construction the fields are only read through getters. The static splitPath cuts
 * a slash-separated path into its last segment and the directory before it, and wraps the two in a
 * PlaylistRef.
 */
package app.playlist;

import app.convert.AudioFileManager;

// library entry in playlist with metadata
public final class LibraryEntry {

	private String path = "";
	private String sortKey = "";
	private String sortAlt = "";
	private String key = "";
	private String name = "";
	private String keyPrefix = "";
	private String keyWithPath = "";
	private String parentPath = "";
	private String nameWithPath = "";
	private String parentKey = "";
	private String topDir = "";
	private String topDirRaw = "";
	private String topDirKey = "";
	private boolean flagged = false;
	private boolean folder = false;

	public LibraryEntry(String path, String name, String specialKind) {
		super();

		this.path = path;
		sortKey = AudioFileManager.encodePathSeparator(path);
		sortAlt = AudioFileManager.toSafeFileNameStrict(path);

		String fileName = name;

		key = AudioFileManager.decodePathSeparator(fileName);

		keyPrefix = AudioFileManager.toSafeFileName(fileName);

		String s = AudioFileManager.decodePathSeparator(fileName);
		keyWithPath = s + this.path;

		s = fileName;
		parentPath = s + this.path;
		s = keyPrefix;
		parentKey = s + sortAlt;
		this.name = fileName;
		nameWithPath = this.name + sortKey;

		// top directory: the part of parentPath before the first "/", else the path itself
		int slashIndex = -1;
		String p = path;
		String sep = "/";
		// indexOf must be above zero, so a parentPath that starts with "/" or has no slash falls
		// back to the full path. For name "Rock" and path "/Live/a", parentPath is "Rock/Live/a",
		// the slash is at 4, and the top directory is "Rock".
		if ((slashIndex = parentPath.indexOf(sep)) > 0) {
			p = parentPath.substring(0, slashIndex);
		}

		topDir = AudioFileManager.decodePathSeparator(p);

		topDirRaw = path;
		if ((slashIndex = parentPath.indexOf(sep)) > 0) {
			topDirRaw = parentPath.substring(0, slashIndex);
		}

		topDirKey = path;
		if ((slashIndex = parentPath.indexOf(sep)) > 0) {
			topDirKey = parentPath.substring(0, slashIndex);
		}
		topDirKey = AudioFileManager.toSafeFileName(topDirKey);

		flagged = false;
		// A null specialKind throws NullPointerException here, and any value other than this exact
		// string leaves folder false.
		folder = specialKind.equals("ITUserPlaylistSpecialKindFolder");
	}

	public final String getPath() {
		return path;
	}

	public final String getSortKey() {
		return sortKey;
	}

	public final String getSortAlt() {
		return sortAlt;
	}

	public final String getKey() {
		return key;
	}

	public final String getName() {
		return name;
	}

	public final String getKeyWithPath() {
		return keyWithPath;
	}

	public final String getNameWithPath() {
		return nameWithPath;
	}

	public final String getParentKey() {
		return parentKey;
	}

	public final String getTopDirKey() {
		return topDirKey;
	}

	public final boolean isFolder() {
		return folder;
	}

	public static PlaylistRef splitPath(String path) {

		String filename = path;
		String parentDir = "";
		int slashIndex = -1;

		String sep = "/";
		// lastIndexOf must be above zero: "a/b/c.mp3" gives parentDir "a/b/" with its trailing
		// slash and filename "c.mp3", while "/c.mp3" or "c.mp3" keep the whole path as filename
		// and an empty parentDir.
		if ((slashIndex = path.lastIndexOf(sep)) > 0) {
			parentDir = path.substring(0, slashIndex + 1);
			filename = path.substring(slashIndex + 1, path.length());
		}

		filename = AudioFileManager.decodePathSeparator(filename);
		return new PlaylistRef(filename, parentDir);
	}
}
