/*
 * Carries the input for one sync request: a label, profile settings, a LibraryEntry with a path, a
 * NodeIndex of name-keyed entries, three flags, two Counters and a caption. It has the same flags,
 * counters and caption as SyncJob. Instead of a track list and FolderIndex, it has one entry, one
 * path and a NodeIndex.
 */
package app.sync;

import app.playlist.LibraryEntry;
import app.profile.ProfileSettings;

public final class SyncRequest {
	private String label;
	private ProfileSettings strings;
	private LibraryEntry entry;
	private String path;
	/**
	 * NodeIndex keys ignore case, so lookups by file name match regardless of letter case.
	 */
	private NodeIndex nodes;
	/**
	 * Each flag defaults to false until its setter is called.
	 */
	private boolean simulation;
	private boolean running;
	private boolean detailedLog;
	/**
	 * Counters are held by reference, so values read back here reflect updates made through any
	 * other holder of the same object.
	 */
	private Counter counter;
	private Counter progress;
	private Caption caption;

	public final String getLabel() {
		return this.label;
	}
	public final void setLabel(String paramLabel) {
		this.label = paramLabel;
	}
	public final ProfileSettings getStrings() {
		return this.strings;
	}
	public final void setStrings(ProfileSettings paramStrings) {
		this.strings = paramStrings;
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
	public final NodeIndex getNodes() {
		return this.nodes;
	}
	public final void setNodes(NodeIndex paramNodes) {
		this.nodes = paramNodes;
	}
	public final boolean isSimulation() {
		return this.simulation;
	}
	public final void setSimulation(boolean paramSimulation) {
		this.simulation = paramSimulation;
	}
	public final boolean isRunning() {
		return this.running;
	}
	public final void setRunning(boolean paramRunning) {
		this.running = paramRunning;
	}
	public final boolean isDetailedLog() {
		return this.detailedLog;
	}
	public final void setDetailedLog(boolean paramDetailedLog) {
		this.detailedLog = paramDetailedLog;
	}
	public final Counter getCounter() {
		return this.counter;
	}
	public final void setCounter(Counter paramCounter) {
		this.counter = paramCounter;
	}
	public final Counter getProgress() {
		return this.progress;
	}
	public final void setProgress(Counter paramProgress) {
		this.progress = paramProgress;
	}
	public final Caption getCaption() {
		return this.caption;
	}
	public final void setCaption(Caption paramCaption) {
		this.caption = paramCaption;
	}
}
