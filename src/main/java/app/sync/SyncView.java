/*
 * Backs the sync dialog. It keeps the user's choices, the values for two progress bars, an abort
 * flag, and a SyncSelection for the simulation tree. The choices are destination path, profile
 * name, detailed log, auto scroll, cleaner, simulation and close-iTunes. Label and button texts
 * are looked up by key through the shared session's text handler on every call. validate checks
 * the destination and profile name. resetTree must run before setRootDir, addTrack or addNodes,
 * because the tree field starts null.
 */
package app.sync;

import app.support.ItunesLocator;
import app.playlist.Track;
import java.io.File;
import visible.model.settings.PathList;

/**
 * Sync dialog
 */
public final class SyncView {
	private ItunesLocator session;
	private SyncSelection tree;
	/**
	 * Starts as an empty PathList; setPaths replaces it with the caller's object.
	 */
	private PathList paths = new PathList();
	private String destPath = "";
	private String profileName = "";
	private String log = "";
	private boolean detailedLog = false;
	private boolean autoScroll = true;
	private boolean cleaner = false;
	private boolean simulation = false;
	/**
	 * Closing iTunes and auto scroll start on; the other options start off.
	 */
	private boolean closeItunes = true;
	private boolean aborting = false;
	private float progress = 0.0F;
	private float totalProgress = 0.0F;

	public final PathList getPaths() {
		return this.paths;
	}
	public final void setPaths(PathList value) {
		this.paths = value;
	}
	public final String getDestPath() {
		return this.destPath;
	}
	public final void setDestPath(String value) {
		this.destPath = value;
	}
	public final boolean isDetailedLog() {
		return this.detailedLog;
	}
	public final void setDetailedLog(boolean value) {
		this.detailedLog = value;
	}
	public final boolean isAutoScroll() {
		return this.autoScroll;
	}
	public final void setAutoScroll(boolean value) {
		this.autoScroll = value;
	}
	public final boolean isCleaner() {
		return this.cleaner;
	}
	public final void setCleaner(boolean value) {
		this.cleaner = value;
	}
	public final boolean isSimulation() {
		return this.simulation;
	}
	public final void setSimulation(boolean value) {
		this.simulation = value;
	}
	public final boolean isCloseItunes() {
		return this.closeItunes;
	}
	public final void setCloseItunes(boolean value) {
		this.closeItunes = value;
	}
	public final String getProfileName() {
		return this.profileName;
	}
	public final void setProfileName(String value) {
		this.profileName = value;
	}

	public final String getSyncButtonText() {
		return this.session.handler.getText("sync_btnTextSync");
	}
	public final String getResetButtonText() {
		return this.session.handler.getText("sync_btnTextReset");
	}
	public final String getSimulationButtonText() {
		return this.session.handler.getText("sync_btnTextSimulationResult");
	}
	public final String getCancelButtonText() {
		return this.session.handler.getText("sync_btnTextSyncCancel");
	}
	public final String getAbortingText() {
		return this.session.handler.getText("sync_btnTextSyncAborting");
	}
	public final String getTotalProgressText() {
		return this.session.handler.getText("sync_progressBarTextTotal");
	}
	public final String getPlaylistProgressText() {
		return this.session.handler.getText("sync_progressBarTextPlaylist");
	}
	public final String getDirSelectionText() {
		return this.session.handler.getText("sync_btnTextDirSelection");
	}
	public final String getProfileManagerText() {
		return this.session.handler.getText("sync_btnTextProfileManager");
	}
	
	public final String getProfileLabelText() {
		return this.session.handler.getText("sync_labTextProfile");
	}
	public final String getDestPathLabelText() {
		return this.session.handler.getText("sync_labTextDestPath");
	}
	public final String getDetailLogLabelText() {
		return this.session.handler.getText("sync_labDetailLog");
	}
	public final String getAutoScrollLabelText() {
		return this.session.handler.getText("sync_labAutoScroller");
	}
	public final String getCleanerOptionLabelText() {
		return this.session.handler.getText("sync_labTextCleanerOption");
	}
	public final String getSimulationLabelText() {
		return this.session.handler.getText("sync_labTextSimulation");
	}
	public final String getCloseItunesText() {
		String text = this.session.handler.getText("base_labTextCloseiTunesOnExit");
		// The {ITUNES} placeholder is replaced by the library name; text without it is returned
		// unchanged.
		text = text.replace("{ITUNES}", ItunesLocator.getItunesLibraryName());
		return text;
	}
	public final String getStatusLabelText() {
		return this.session.handler.getText("sync_labTextStatus");
	}
	
	/**
	 * Returns 0 when valid, 1 for an empty destination, 2 when the destination does not exist, and
	 * 3 for an empty profile name. The profile check runs last and takes precedence: an empty
	 * destination with an empty profile gives 3, not 1.
	 */
	public final int validate() {
		int result = 0;
		if (this.destPath.equals("")) result = 1;
		else {
			// Only existence is checked, so a plain file at that path also passes.
			File f = new File(this.destPath);
			if (!f.exists()) result = 2;
		}
		if (this.profileName.equals("")) result = 3;
		
		return result;
	}
	
	/**
	 * Only stores the flag; nothing here stops a running sync.
	 */
	public final void setAborting(boolean value) {
		this.aborting = value;
	}
	public final boolean isAborting() {
		return this.aborting;
	}
	
	public final void setProgress(float progress) {
		// Values above 100 are capped, so 150 is stored as 100.
		if (progress > 100.0F) this.progress = 100.0F; else this.progress = progress;
	}
	public final float getProgress() {
		return this.progress;
	}

	/**
	 * Adds a share to the running total and caps the sum: 95 plus 10 leaves 100, not 105.
	 */
	public final void addTotalProgress(float progress) {
		this.totalProgress += progress;
		if (this.totalProgress > 100.0F) this.totalProgress = 100.0F;
	}
	
	public final void setTotalProgress(float totalProgress) {
		if (totalProgress > 100.0F) this.totalProgress = 100.0F; else this.totalProgress = totalProgress;
	}
	
	public final float getTotalProgress() {
		return this.totalProgress;
	}
	
	public final String getAdditionalInfoText() {
		return this.session.handler.getText("base_additionalInformations");
	}
	
	public final void resetTree() {
		// Replaces the selection with a fresh one, dropping the earlier root, nodes and tracks.
		this.tree = new SyncSelection();
	}
	public final void setRootDir(String root) {
		// Needs resetTree first; the string is wrapped in a File without checking that it exists.
		this.tree.setRootDir(new File(root));
	}
	public final void addTrack(Track track) {
		this.tree.addTrack(track);
	}
	public final void addNodes(NodeIndex nodes) {
		// Merges without overwriting names already present in the tree's index.
		this.tree.addNodes(nodes);
	}
	public final SyncSelection getTree() {
		return this.tree;
	}
	
	public SyncView() {
		// Takes the shared session that supplies every label text.
		this.session = ItunesLocator.getInstance();
	}
}
