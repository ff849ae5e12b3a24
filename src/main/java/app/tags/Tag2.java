package app.tags;

// metadata container for audio file tag data
public final class Tag2 {
	/**
	 * Fields start null, and getters return null until the matching setter runs.
	 */
	private String name;
	private String artist;
	private String album;

	public Tag2() {
		super();
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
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
}
