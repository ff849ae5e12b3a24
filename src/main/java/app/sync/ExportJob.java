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
	 * The output location for the converted file.
	 */
	private String outputPath;

	/**
	 * The file name.
	 */
	private String fileName;

	/**
	 * The folder.
	 */
	private String folder;

	/**
	 * The quality index.
	 */
	private int quality;

	/**
	 * The size of the artwork.
	 */
	private int artworkSize;

	/**
	 * Check for over writing an existing file.
	 */
	private boolean overwrite;

	/**
	 * Check for skipping the copy of an already present file.
	 */
	private boolean skipExisting;

	/**
	 * May be null. estimateBufferSize then counts the job as zero bytes, and run() in ExportTask
	 * passes the null on to the converter.
	 */
	public final PlaylistNameFormatter getSource() {
		return this.source;
	}

	public final void setSource(final PlaylistNameFormatter source) {
		this.source = source;
	}

	public final String getOutputPath() {
		return this.outputPath;
	}

	public final void setOutputPath(final String outputPath) {
		this.outputPath = outputPath;
	}

	public final boolean isOverwrite() {
		return this.overwrite;
	}

	public final void setOverwrite(final boolean overwrite) {
		this.overwrite = overwrite;
	}

	public final boolean isSkipExisting() {
		return this.skipExisting;
	}

	public final void setSkipExisting(final boolean skipExisting) {
		this.skipExisting = skipExisting;
	}

	/**
	 * Passed to the converter, and also used with the digit count of artworkSize to build the
	 * result key in ExportTask. Jobs that yield the same key overwrite each other's results.
	 */
	public final int getQuality() {
		return this.quality;
	}

	public final void setQuality(final int quality) {
		this.quality = quality;
	}

	public final int getArtworkSize() {
		return this.artworkSize;
	}

	public final void setArtworkSize(final int artworkSize) {
		this.artworkSize = artworkSize;
	}

	/**
	 * Sets the file name.
	 *
	 * @param fileName the value to set
	 */
	public final void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public final String getFolder() {
		return this.folder;
	}

	public final void setFolder(final String folder) {
		this.folder = folder;
	}

}
