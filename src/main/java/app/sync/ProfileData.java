/*
 * Holds one track's descriptive metadata, almost entirely as strings. Values that look numeric,
 * such as year, size, bitrate, duration, rating and play count, are also strings, and there is one
 * compilation flag. Each field is set and read only through its paired setter and getter, with no
 * parsing, checks or defaults. Unset strings therefore stay null, and compilation stays false.
 */
package app.sync;

public final class ProfileData {
	/**
	 * No uniqueness is enforced here; two instances may carry the same id.
	 */
	private String id;
	private String title;
	private String artist;
	private String album;
	private String genre;
	/**
	 * Kept as text like the other numeric-looking fields; a caller needing a number must parse it
	 * and handle null or non-numeric values.
	 */
	private String year;
	private String comment;
	private String composer;
	private String grouping;
	private String kind;
	private String format;
	/**
	 * Stored verbatim; nothing here checks that the location exists or is well formed.
	 */
	private String location;
	private String size;
	private String bitrate;
	private String duration;
	private String rating;
	private String playCount;
	/**
	 * The only non-string field; being a primitive, it can never be null and defaults to false.
	 */
	private boolean compilation;
	/**
	 * Stored independently of title and artist; setting either of those leaves it unchanged.
	 */
	private String sortKey;
	private String codec;

	public final String getId() {
		return this.id;
	}
	public final void setId(String paramId) {
		this.id = paramId;
	}
	public final String getTitle() {
		return this.title;
	}
	public final void setTitle(String paramTitle) {
		this.title = paramTitle;
	}
	public final String getArtist() {
		return this.artist;
	}
	public final void setArtist(String paramArtist) {
		this.artist = paramArtist;
	}
	public final String getAlbum() {
		return this.album;
	}
	public final void setAlbum(String paramAlbum) {
		this.album = paramAlbum;
	}
	public final String getGenre() {
		return this.genre;
	}
	public final void setGenre(String paramGenre) {
		this.genre = paramGenre;
	}
	public final String getYear() {
		return this.year;
	}
	public final void setYear(String paramYear) {
		this.year = paramYear;
	}
	public final String getComment() {
		return this.comment;
	}
	public final void setComment(String paramComment) {
		this.comment = paramComment;
	}
	public final String getComposer() {
		return this.composer;
	}
	public final void setComposer(String paramComposer) {
		this.composer = paramComposer;
	}
	public final String getGrouping() {
		return this.grouping;
	}
	public final void setGrouping(String paramGrouping) {
		this.grouping = paramGrouping;
	}
	public final String getKind() {
		return this.kind;
	}
	public final void setKind(String paramKind) {
		this.kind = paramKind;
	}
	public final String getFormat() {
		return this.format;
	}
	public final void setFormat(String paramFormat) {
		this.format = paramFormat;
	}
	public final String getLocation() {
		return this.location;
	}
	public final void setLocation(String paramLocation) {
		this.location = paramLocation;
	}
	public final String getSize() {
		return this.size;
	}
	public final void setSize(String paramSize) {
		this.size = paramSize;
	}
	public final String getBitrate() {
		return this.bitrate;
	}
	public final void setBitrate(String paramBitrate) {
		this.bitrate = paramBitrate;
	}
	public final String getDuration() {
		return this.duration;
	}
	public final void setDuration(String paramDuration) {
		this.duration = paramDuration;
	}
	public final String getRating() {
		return this.rating;
	}
	public final void setRating(String paramRating) {
		this.rating = paramRating;
	}
	public final String getPlayCount() {
		return this.playCount;
	}
	public final void setPlayCount(String paramPlayCount) {
		this.playCount = paramPlayCount;
	}
	public final boolean isCompilation() {
		return this.compilation;
	}
	public final void setCompilation(boolean paramCompilation) {
		this.compilation = paramCompilation;
	}
	public final String getSortKey() {
		return this.sortKey;
	}
	public final void setSortKey(String paramSortKey) {
		this.sortKey = paramSortKey;
	}
	public final String getCodec() {
		return this.codec;
	}
	public final void setCodec(String paramCodec) {
		this.codec = paramCodec;
	}
}
