package app.sync;

/**
 * Model for an export job before actually executing it.
 */
public final class ExportJob {

	/**
	 * The source information
	 */
	private PlaylistNameFormatter source;

	/**
	 * The format to convert to.
	 */
	private String targetFormat;

	/**
	 * The conversion mode.
	 */
	private String conversionMode;

	/**
	 * The artwork size.
	 */
	private String artworkSize;

	/**
	 * The position of the job in its run.
	 */
	private int position;

	/**
	 * The number of tracks counted for the run.
	 */
	private int totalCount;

	/**
	 * Check for converting the file instead of copying it.
	 */
	private boolean conversion;

	/**
	 * Check for resizing the artwork.
	 */
	private boolean resizeArtwork;

	/**
	 * May be null. estimateTimeLimit then counts the job as zero bytes, and run() in ExportTask
	 * passes the null on to the converter.
	 */
	public final PlaylistNameFormatter getSource() {
		return this.source;
	}

	public final void setSource(final PlaylistNameFormatter source) {
		this.source = source;
	}

	public final String getTargetFormat() {
		return this.targetFormat;
	}

	public final void setTargetFormat(final String targetFormat) {
		this.targetFormat = targetFormat;
	}

	public final boolean isConversion() {
		return this.conversion;
	}

	public final void setConversion(final boolean conversion) {
		this.conversion = conversion;
	}

	public final boolean isResizeArtwork() {
		return this.resizeArtwork;
	}

	public final void setResizeArtwork(final boolean resizeArtwork) {
		this.resizeArtwork = resizeArtwork;
	}

	/**
	 * Passed to the converter, and also used with the digit count of totalCount to build the
	 * result key in ExportTask. Jobs that yield the same key overwrite each other's results.
	 */
	public final int getPosition() {
		return this.position;
	}

	public final void setPosition(final int position) {
		this.position = position;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public final void setTotalCount(final int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Sets the conversion mode.
	 *
	 * @param conversionMode the value to set
	 */
	public final void setConversionMode(final String conversionMode) {
		this.conversionMode = conversionMode;
	}

	public final String getArtworkSize() {
		return this.artworkSize;
	}

	public final void setArtworkSize(final String artworkSize) {
		this.artworkSize = artworkSize;
	}

}
