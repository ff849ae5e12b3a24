package app.export;

import java.util.Collection;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Collects the results of export tasks.
 */
public final class ResultMap {

	/**
	 * Map with all the results.
	 */
	ConcurrentMap<String, ExportResult> results = new ConcurrentSkipListMap<String, ExportResult>();

	/**
	 * Returns all the processed files as a Collection.
	 *
	 * @return The processed tracks as a Collection.
	 */
	public final Collection<ExportResult> getResults() {
		// Live view in ascending key order; it also shows results added after this call.
		return this.results.values();
	}

	/**
	 * Returns the total number of results.
	 *
	 * @return Total number of processed files.
	 */
	public final int count() {
		// Not constant time, and may be inexact while tasks are still putting results.
		return this.results.size();
	}
}
