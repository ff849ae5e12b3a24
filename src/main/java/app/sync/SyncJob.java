/*
 * Fields start null or false. Setters replace references and getters return them as stored, so a
 * Counter or Caption set here may be shared with other objects and updated from there.
 */
package app.sync;

import app.playlist.PlaylistRefList;
import app.profile.ProfileSettings;

/**
 * Mutable state of one sync job: name, profile strings, track list, folder index, three status
 * flags, two counters and a caption. The flags are independent booleans.
 */
public final class SyncJob {
	private String name;
	private ProfileSettings strings;
	private PlaylistRefList tracks;
	/**
	 * The FolderIndex maps folder names case-insensitively to NodeIndex entries.
	 */
	private FolderIndex folderIndex;
	private boolean simulation;
	private boolean running;
	private boolean detailedLog;
	/**
	 * counter and progress are separate objects only if the caller sets different instances;
	 * passing one Counter to both makes them share tallies.
	 */
	private Counter counter;
	private Counter progress;
	/**
	 * The Caption's hasText becomes true once a non-empty text or subtitle is set on it.
	 */
	private Caption caption;

	public final String getName() {
		return this.name;
	}
	public final void setName(String paramName) {
		this.name = paramName;
	}
	public final ProfileSettings getStrings() {
		return this.strings;
	}
	public final void setStrings(ProfileSettings paramStrings) {
		this.strings = paramStrings;
	}
	public final PlaylistRefList getTracks() {
		return this.tracks;
	}
	public final void setTracks(PlaylistRefList paramTracks) {
		this.tracks = paramTracks;
	}
	public final FolderIndex getFolderIndex() {
		return this.folderIndex;
	}
	public final void setFolderIndex(FolderIndex paramFolderIndex) {
		this.folderIndex = paramFolderIndex;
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
	/**
	 * Only records the flag; nothing here starts or stops any work.
	 */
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
