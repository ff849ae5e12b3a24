package app.playlist2;

/**
 * Mutable name and path pair; both fields stay null until set.
 */
public final class PlaylistEntry {

	private String name;
	private String path;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}
}
