/*
 * Maps file names to PlaylistNameFormatter entries in a sorted concurrent map whose keys ignore
 * case.
 */
package app.sync;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class NodeIndex {
	private ConcurrentMap<String, PlaylistNameFormatter> entries = new ConcurrentSkipListMap<String, PlaylistNameFormatter>(String.CASE_INSENSITIVE_ORDER);

	
	public final void putNode(String paramFile, PlaylistNameFormatter paramEntry) {
		this.entries.put(paramFile, paramEntry);
	}
	
	/**
	 * Copies entries from another index without overwriting. If both indexes hold "a.mp3", this
	 * one keeps its own value, and keys that differ only in case count as the same key.
	 */
	public final void mergeFrom(NodeIndex paramOther) {
		for (Map.Entry<String, PlaylistNameFormatter> entry : paramOther.entries.entrySet()) {
			this.entries.putIfAbsent(entry.getKey(), entry.getValue());
		}
	}

	public final PlaylistNameFormatter getNode(String paramFile) {
		return this.entries.get(paramFile);
	}

	/**
	 * Returns the live values view in key order, so later puts and merges show through it.
	 */
	public final Collection<PlaylistNameFormatter> getValues() {
		return this.entries.values();
	}

	public final boolean isEmpty() {
		return this.entries.isEmpty();
	}

	public final int getSize() {
		return this.entries.size();
	}
}
