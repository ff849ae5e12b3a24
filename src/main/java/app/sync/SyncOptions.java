/*
 * Stores one set of sync options as plain fields. These are a name, a LibraryEntry, a path, an
 * integer count, a FileList filter, a NameList sorter, included and excluded line lists, enabled
 * and hidden flags, and two Counters. Nothing here applies the filter, the sorter or the lists.
 * Setters only store references, and getters return them unchanged, so callers share any object
 * they pass in.
 */
package app.sync;

import app.file.FileList;
import app.file.LineList;
import app.file.NameList;
import app.playlist.LibraryEntry;

public final class SyncOptions {
	private String name;
	private LibraryEntry entry;
	private String path;
	/**
	 * This int is independent of the Counters below; setting it does not touch their count or
	 * step.
	 */
	private int count;
	private FileList filter;
	private NameList sorter;
	/**
	 * Included and excluded lists are kept separately; nothing here resolves an entry that appears
	 * in both.
	 */
	private LineList included;
	private LineList excluded;
	private boolean enabled;
	private boolean hidden;
	/**
	 * totals and counts refer to the same Counter if the caller passes one instance to both
	 * setters.
	 */
	private Counter totals;
	private Counter counts;

	public final String getName() {
		return this.name;
	}
	public final void setName(String paramName) {
		this.name = paramName;
	}
	public final LibraryEntry getEntry() {
		return this.entry;
	}
	public final void setEntry(LibraryEntry paramEntry) {
		this.entry = paramEntry;
	}
	public final String getPath() {
		return this.path;
	}
	public final void setPath(String paramPath) {
		this.path = paramPath;
	}
	public final int getCount() {
		return this.count;
	}
	public final void setCount(int paramCount) {
		this.count = paramCount;
	}
	public final FileList getFilter() {
		return this.filter;
	}
	public final void setFilter(FileList paramFilter) {
		this.filter = paramFilter;
	}
	public final NameList getSorter() {
		return this.sorter;
	}
	public final void setSorter(NameList paramSorter) {
		this.sorter = paramSorter;
	}
	public final LineList getIncluded() {
		return this.included;
	}
	public final void setIncluded(LineList paramIncluded) {
		this.included = paramIncluded;
	}
	public final LineList getExcluded() {
		return this.excluded;
	}
	public final void setExcluded(LineList paramExcluded) {
		this.excluded = paramExcluded;
	}
	public final boolean isEnabled() {
		return this.enabled;
	}
	public final void setEnabled(boolean paramEnabled) {
		this.enabled = paramEnabled;
	}
	public final boolean isHidden() {
		return this.hidden;
	}
	public final void setHidden(boolean paramHidden) {
		this.hidden = paramHidden;
	}
	public final Counter getTotals() {
		return this.totals;
	}
	public final void setTotals(Counter paramTotals) {
		this.totals = paramTotals;
	}
	public final Counter getCounts() {
		return this.counts;
	}
	public final void setCounts(Counter paramCounts) {
		this.counts = paramCounts;
	}
}
