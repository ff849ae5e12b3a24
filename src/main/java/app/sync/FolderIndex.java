/*
 * Maps folder names to NodeIndex entries with case-insensitive keys, so putting "Rock" and then
 * "ROCK" replaces the first entry. The skip-list map keeps keys sorted and allows concurrent
 * access.
 */
package app.sync;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class FolderIndex {
	private ConcurrentMap<String, NodeIndex> entries = new ConcurrentSkipListMap<String, NodeIndex>(String.CASE_INSENSITIVE_ORDER);

	
	public final void putFolder(String paramName, NodeIndex paramEntry) {
		this.entries.put(paramName, paramEntry);
	}

	public final NodeIndex getFolder(String paramName) {
		return this.entries.get(paramName);
	}

	public final boolean isEmpty() {
		return this.entries.isEmpty();
	}
}
