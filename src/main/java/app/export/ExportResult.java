package app.export;

import app.sync.ExportJob;

/**
 * This object saves the result of a converted file.
 */
public final class ExportResult {

	/**
	 * The status of the execution.
	 */
	String status;

	/**
	 * The converted file.
	 */
	ExportJob track;

	/**
	 * The exception which was caught at runtime.
	 */
	Exception error;

	/**
	 * Gets the status of conversion process.
	 *
	 * @return The status of the converted file ("OK" or "NOK")
	 */
	public final String getStatus() {
		// Always "OK" or "NOK" once stored in a ResultMap, because run() sets it on every path
		// that stores.
		return this.status;
	}

	/**
	 * Gets the error if one occurred.
	 *
	 * @return The exception which occurred or null
	 */
	public final Exception getError() {
		// Null when the status is "OK".
		return this.error;
	}

	/**
	 * Gets the converted file.
	 *
	 * @return The converted file.
	 */
	public final ExportJob getTrack() {
		return this.track;
	}

}
