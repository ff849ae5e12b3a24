package app.export;

import app.support.ItunesLocator;
import app.file.FileException;
import app.sync.ExportJob;
import app.sync.ExportJobList;
import app.sync.PlaylistNameFormatter;
import app.convert.AudioFileManager;

import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.MetadataException;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;

import java.io.IOException;

/**
 * This task converts a single export job.
 */
public final class ExportTask extends Thread {

	/**
	 * The track to convert.
	 */
	private ExportJob track;

	/**
	 * Map to store the results of the tracks.
	 */
	private ResultMap results;

	/**
	 * Creates the task.
	 *
	 * @param track   The export job which contains the information about the file which needs to be converted.
	 * @param results Object to store the results of the job.
	 */
	public ExportTask(final ExportJob track, final ResultMap results) {
		super();
		this.track = track;
		this.results = results;
	}

	/**
	 * Calculates the current playlists size and chooses a time limit for its batch.
	 *
	 * @param playlist The selected playlist.
	 * @return The time limit in milliseconds, growing with the total size of the playlist's files.
	 */
	public static int estimateTimeLimit(final ExportJobList playlist) {

		// Summed as a long so that files totalling more than 2 GB cannot overflow.
		long totalFileSize = 0;
		for (final ExportJob currentFile : playlist) {

			try {
				final PlaylistNameFormatter currentJobFile = currentFile.getSource();
				// A null source or a failing getFile() lands in the catch below and adds nothing.
				totalFileSize = totalFileSize + currentJobFile.getFile().length();
			} catch (Exception ex) {
				// entries without a readable source do not count
			}
		}

		// select an appropriate time limit
		int timeLimit = 300000;
		// Checks run in ascending order, each overriding the last. For example, 200,000,000 bytes
		// passes the first two and gives 600000, while an empty list stays at 300000.
		if (totalFileSize >= 75000000L) {
			timeLimit = 480000;
		}
		if (totalFileSize >= 150000000L) {
			timeLimit = 600000;
		}
		if (totalFileSize >= 250000000L) {
			timeLimit = 900000;
		}

		return timeLimit;

	}

	/**
	 * This method convert the given file and encapsulates it in a ExportResult object for further processing.
	 */
	@Override
	public final void run() {
		// Created before the try so that a failed conversion is still stored together with its
		// job.
		final ExportResult result = new ExportResult();
		result.track = this.track;

		try {

			// try to convert a file
			AudioFileManager.getInstance().convertFileIndexed(this.track.getSource(), this.track.getTargetFormat(), this.track.isConversion(), this.track.getArtworkSize(), this.track.isResizeArtwork(), this.track.getPosition());
			// Reached only if convertFile returns normally.
			result.status = "OK";

		} catch (IOException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (EncoderException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (UnsupportedFormatException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (MetadataException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (ArtworkException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (NotEnoughSpaceException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (PermissionDeniedException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		} catch (FileException ex) {

			// catch the errors
			result.status = "NOK";
			result.error = ex;
		}

		// store the result in the ResultMap
		this.results.results.put(ItunesLocator.padInt(this.track.getPosition(), Integer.toString(this.track.getTotalCount()).length()), result);
	}

}
