/*
 * Runs the main window's actions: help and partner dialogs, update checks, profile, registration
 * and sync-tree dialogs, option toggles, and a playlist sync from the chosen profile to a
 * destination folder. prepareSync copies the window's inputs into config and starts a FinishTask
 * worker, which leads into synchronize. synchronize validates the input, compares the profile's
 * entries with those stored for the destination, and removes old playlists in processEntries. It
 * then syncs each entry either as a folder group (syncWithDependencies) or alone (syncSingle), and
 * closes with an optional drive sort, junk cleanup and finishSync. The steps share config, the
 * rating counter for progress and the static cancel flag in PlaylistSyncer, which each step checks
 * before going on.
 */
package app.main2;

import app.support.DateFormatter;
import app.support.ItunesLocator;
import app.support.Stopwatch;
import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.device.ClientFacade;
import app.device.RegistrationController;
import app.device.PartnerFacade;
import app.events.CloseListener;
import app.events.CloseEvent;
import app.events.EventDispatcher;
import app.file.LineList;
import app.file.Pair;
import app.ui.record.RecordFrame;
import app.gui.ProfileWindow;
import app.net.StatusResult;
import app.playlist.CaseInsensitiveStringMap;
import app.playlist.PlaylistBuilder;
import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;
import app.playlist.Track;
import app.playlist.TrackList;
import app.profile.ProfileModel;
import app.profile.ProfileManager;
import app.profile.ProfileSettings;
import app.device2.RegistrationModel;
import app.settings.SettingsManager;
import app.sync.Caption;
import app.sync.ContextBundle;
import app.sync.Counter;
import app.sync.FolderIndex;
import app.sync.NodeIndex;
import app.sync.PlaylistNameFormatter;
import app.sync.PlaylistSyncer;
import app.sync.Session;
import app.sync.SyncEngine;
import app.sync.SyncJob;
import app.sync.SyncRequest;
import app.sync.SyncSelection;
import app.sync.SyncTreeBuilder;
import app.sync.SyncView;
import app.sync.TagInfo;
import app.sync.ItemRecord;
import app.log.DebugLog;
import app.log2.DeltaLog;
import app.tree.MainFrame;
import app.tree.TreeFrame;
import app.ui.AppDialogs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.script.ScriptException;
import javax.swing.SwingWorker;

import lombok.SneakyThrows;

import visible.model.playlist.PlaylistConfigSimpleElement;
import visible.model.playlist.PlaylistConfigSimpleList;
import visible.model.settings.SyncJson;

public final class SyncManager implements CloseListener {
	
	/**
	 * The FinishTask started by prepareSync. The other tasks in this class live only in local
	 * variables.
	 */
	private SwingWorker<MainFrame, Void> worker = null;
	
	/**
	 * Gives the localized texts through handler and the registration state, and is handed to the
	 * registration and tree builders.
	 */
	ItunesLocator context;
	private AppDialogs ui;
	/**
	 * Holds the run's settings copied from the window, the aborting flag and the result tree that
	 * the sync steps fill.
	 */
	SyncView config;
	MainFrame window;
	SettingsManager stats;
	
	/**
	 * Set by initSession. prepareSync builds copier from it, so initSession has to run before a
	 * sync starts.
	 */
	private SyncEngine session;
	/**
	 * Built anew for each run in prepareSync. It does the per-playlist sync and delete passes and
	 * the drive-sort copy.
	 */
	PlaylistSyncer copier;
	
	/**
	 * Deletes the destination's playlist files and generates the format and typed playlists after
	 * each sync.
	 */
	private PlaylistBuilder fileScanner;
	
	/**
	 * Not null only while the profile dialog is open. onChanged reads it and clears it.
	 */
	private ProfileModel profile;
	private ProfileWindow profileWindow;
	private app.main.ProfileWindowSetup profileTask;
	
	private RegistrationModel progressModel;
	private RecordFrame progressWindow;
	RegistrationController syncRunner;
	
	SyncTreeBuilder syncState;
	TreeFrame syncDialog;
	TreeWindowBuilder syncWorkflow;
	ClientFacade clientFacade;
	PartnerFacade sessionHolder;
	
	private DateFormatter dateFormatter;
	
	/**
	 * Replaced by a new dispatcher each time a dialog opens, with this object as its only
	 * listener.
	 */
	private EventDispatcher listener;
 
	/**
	 * Builds every helper eagerly. The registration controller loads its data here, before any
	 * dialog is shown.
	 */
	public SyncManager(ItunesLocator context, SyncView config, AppDialogs ui, MainFrame window) {
		super();
		this.config = config;
		this.context = context;
		this.window = window;
		this.ui = ui;
		this.stats = SettingsManager.getInstance();
		this.dateFormatter = DateFormatter.getInstance();
		this.clientFacade = new ClientFacade();
		this.sessionHolder = new PartnerFacade(this.context);
		this.fileScanner = new PlaylistBuilder();
		this.progressModel = new RegistrationModel();
		this.progressWindow = new RecordFrame(progressModel);
		this.syncRunner = new RegistrationController(this.context, progressModel, this.ui, progressWindow);
		this.syncRunner.loadRegistration();
		this.syncState = new SyncTreeBuilder();
		this.syncDialog = new TreeFrame(syncState);
		this.syncWorkflow = new TreeWindowBuilder(this.context, syncState, this.ui, syncDialog);
	}
	
	public final void showVersionNote() {
		ui.showVersionNote();
	}
	
	public final void showHelp() {
		ui.showHelpFaq();
	}
	
	/**
	 * Runs RefreshTask behind a progress dialog. The partner list is shown only on "SUCCESS" and
	 * an error dialog only on "ERR"; any other message shows nothing.
	 */
	public final void showPartners() {

		@SuppressWarnings("unchecked")
		final SwingWorker<StatusResult, Void> worker = new RefreshTask(this);
		ui.showProgressDialog(worker);

		// Loops until the worker reports done, so the get() below returns without waiting.
		while(!worker.isDone()) { }
		
		// Used only if get() throws. Its message is then set to "ERR" and it carries the exception
		// for the error dialog.
		StatusResult result = new StatusResult();
		try {
			result = worker.get();
		} catch(Exception e) {
			result.setMessage("ERR");
			result.setError(e);
		}
		if (result.getMessage().equals("SUCCESS")) {
			ui.showPartners(sessionHolder.getPartners());
		}
		else if (result.getMessage().equals("ERR")) {
			ui.showErrorDialog(result.getError());
		}
	}
	
	/**
	 * The manual check passes scheduled as false.
	 */
	public final void checkForUpdate() {
		runUpdateCheck(false);
	}
	
	/**
	 * The shared engine is kept even when it is not ready; the user is only told.
	 */
	public final void initSession() {
		this.session = SyncEngine.getInstance();
		if (!session.isReady()) {
			ui.showItunesNotFound();
		}
	}
	
	/**
	 * Only the profile, path, detailed-log and cleaner options are taken from the window here. The
	 * other options reach config through their own apply handlers.
	 */
	public final void prepareSync() {
		this.copier = new PlaylistSyncer(session);
		config.setProfileName(window.getProfile());
		config.setDestPath(window.getPath());
		config.setDetailedLog(window.isOptionOne());
		config.setCleaner(window.isOptionThree());
		// While a run is active, synchronize has already set aborting, so a second press lands in
		// the else branch. There it raises the cancel flag that every sync step polls, instead of
		// starting a second worker.
		if (!config.isAborting()) {
			PlaylistSyncer.setCancelled(false);
			worker = new FinishTask(this);
			worker.execute();
		} else {
			window.resetStartButton();
			window.setStartEnabled(false);
			PlaylistSyncer.setCancelled(true);
		}
	}

	public final void checkScheduledUpdate() {
		// compareTo >= 0 makes the check due on the stored date itself as well as after it.
		if (dateFormatter.getDate().compareTo(stats.getSettings().getNextUpdateCheck()) >= 0) {
			// Answer 0 runs the check now. Answer 1 postpones it to the expiry date. Any other
			// answer leaves the date unchanged, so the question comes back at the next call.
			switch (ui.showUpdateCheckDialog()) {
				case 0:
					runUpdateCheck(true);
					break;
				case 1:
					stats.setNextUpdateCheck(dateFormatter.getExpiryDate());
					break;
				default:
					break;
				}
		}
	}
	
	/**
	 * Disables the main window while the registration window is open. onChanged enables it again
	 * when that window closes.
	 */
	public final void openRegistrationWindow() {
		config.setProfileName(window.getProfile());
		window.setEnabled(false);
		syncRunner.loadRegistrationAndDevices(true);
		listener = new EventDispatcher();
		listener.addListener(this);
		syncRunner.setEventBus(listener);
		progressWindow.setVisible(true);
	}

	/**
	 * One callback serves the progress, profile and sync dialogs, each of which disabled the main
	 * window. The profile dialog's selection is read once, on its own close.
	 */
	@Override
	public final void onChanged(CloseEvent evt) {
		window.setEnabled(true);
		window.toFront();
		// Only the profile dialog sets profile, so this block runs only when that dialog closes.
		if (profile != null) {
			String lastProfile = config.getProfileName();
			String newProfile = profile.getSelectedProfile();
			// The profile list is reloaded from the manager before the selection is applied, so
			// the selected name can be found in the combo.
			window.setProfiles(ProfileManager.getInstance().getProfileNames());
			config.setProfileName(profile.getSelectedProfile());
			// The destination is cleared only when both names are non-empty and differ. For
			// example, "A" to "B" clears it, while "" to "B" keeps it.
			if (!lastProfile.equals("") && !newProfile.equals("")) {
				if (!lastProfile.equals(newProfile)) {
					setDirectory("");
				}
			}
			// Cleared so that closing the other dialogs later skips this block.
			profile = null;
		}
		window.selectProfile(config.getProfileName());
	}
	
	/**
	 * Applies the same rule as onChanged when the profile is changed in the main window's own
	 * selector.
	 */
	public final void checkDirectoryChange() {
		String lastProfile = config.getProfileName();
		String newProfile = window.getProfile();
		config.setProfileName(window.getProfile());
		if (!lastProfile.equals("") && !newProfile.equals("")) {
			if (!lastProfile.equals(newProfile)) {
				setDirectory("");
			}
		}
	}
	
	public final void openProfileDialog() {
		config.setProfileName(window.getProfile());
		window.setEnabled(false);			
		profile = new ProfileModel();
		profileWindow = new ProfileWindow(profile);
		// The dialog opens with the main window's current profile already selected.
		profile.setSelectedProfile(config.getProfileName());
		profileWindow.selectSourceItem(profile.getSelectedProfile());
		profileTask = new app.main.ProfileWindowSetup(profile, ui, profileWindow);
		listener = new EventDispatcher();
		listener.addListener(this);
		profileTask.setCallback(listener);
		profileWindow.setVisible(true);
	}
	
	/**
	 * Loads the tree data with LoadTask behind a progress dialog and waits for it to finish before
	 * showing the tree dialog. The task's boolean result is not read.
	 */
	public final void openSyncDialog() {
		config.setProfileName(window.getProfile());
		window.setEnabled(false);
		@SuppressWarnings("unchecked")
		final SwingWorker<Boolean, Void> worker = new LoadTask(this);
		ui.showProgressDialog(worker);
		while(!worker.isDone()) { }
		listener = new EventDispatcher();
		listener.addListener(this);
		syncWorkflow.setListener(listener);
		syncDialog.setVisible(true);
	}
		
	/**
	 * Only answer 0 clears the stored language and exits.
	 */
	public final void resetLanguage() {
		switch (ui.showLanguageResetDialog()) {
			case 0:
				// Stored before shutdown because shutdown ends the process with System.exit and
				// never returns.
				stats.setLastLanguage("");
				shutdown();				
				break;
			default:
				break;
		}
	}
	
	/**
	 * The window size and the session quit run first, since System.exit(0) ends the JVM and
	 * nothing after it runs.
	 */
	public final void shutdown() {
		if (stats != null) {
			stats.setViewSyncDimension(window.getSize());
		}
		if (session != null) {
			// The close option from config is passed to the session's quit call.
			session.quitItunes(config.isCloseItunes());
		}
		window.dispose();
		System.gc();
		System.exit(0);
	}
	
	/**
	 * scheduled is true only from the scheduled check. A successful run moves the next check date
	 * forward.
	 */
	private void runUpdateCheck(boolean scheduled) {
		@SuppressWarnings("unchecked")
		final SwingWorker<StatusResult, Void> worker = new PrepareTask(this, scheduled);
		ui.showProgressDialog(worker);
		// Waits until the task is done so that get() below returns at once.
		while(!worker.isDone()) { }
        StatusResult result = new StatusResult();
        try {
        	result = worker.get();
        } catch(Exception ex) {
        	result.setMessage("ERR");
        	result.setError(ex);
        }
        // Both manual and scheduled runs move the next check to the expiry date on success.
        if (result.getMessage().equals("SUCCESS")) {
			ui.showUpdateResult(clientFacade.isUpdateAvailable(), clientFacade.getLatestVersion());
			stats.setNextUpdateCheck(dateFormatter.getExpiryDate());
        } else if (result.getMessage().equals("ERR")) {
        	ui.showUpdateFailure(result.getError());
        }
	}
	
	/**
	 * Flips aborting and refreshes the Start button so its caption matches the new state.
	 */
	final void toggleRunning() {
		if (config.isAborting()) {
			config.setAborting(false);
		} else {
			config.setAborting(true);
		}
		window.refreshStartButton();			
	}
	
	/**
	 * Counts the units of work in archive. An entry with a folder template marks every entry with
	 * the same parentDir as seen, so the whole group counts once. An entry without a template
	 * counts alone and is never marked. For example, A and B in template folder X plus C with no
	 * template give 2. This matches the grouping in processEntries and synchronize, so the total
	 * lines up with the steps those loops take.
	 */
	private static int countUnique(final PlaylistRefList archive) {
		int counter = 0;
		final CaseInsensitiveStringMap prefixMap = new CaseInsensitiveStringMap();
		for (PlaylistRef asset : archive) {	
			if (prefixMap.getValue(asset.getEntry().getPath()) == null) {
				if (MusicPathTemplates.hasFolder(asset.getParentDir())) {
					PlaylistRefList playlist = new PlaylistRefList();
					for (PlaylistRef item : archive) {
						if (item.getParentDir().equals(asset.getParentDir())) {
							PlaylistRef track = new PlaylistRef(item.getEntry().getPath(), item.getEntry().getName());
		                    track.setParentDir(item.getParentDir());
		                    playlist.add(track);
		                    prefixMap.setValue(item.getEntry().getPath(), item.getEntry().getPath());
						}
					}
				}
				counter++;
			}
		}
		return counter;
	}
	
	/**
	 * Removes playlists belonging to entries that changed since the last sync. playlist is sorted
	 * before the pass. The whole destination's playlists are deleted only when neither simulating
	 * nor keeping old files (no deletion), which also skips the per-entry pass entirely.
	 */
	final void processEntries(final ProfileSettings profile, final PlaylistRefList archive, final PlaylistRefList playlist, final Counter rating) {
		// At the call site playlist is the list returned by collectNewEntries. Sorting it in place
		// also reorders the list that finishSync later appends to archive.
		Collections.sort(playlist, new NameComparator(this));
		// The then-branch is empty on purpose: the destination-wide delete runs only when neither
		// condition holds.
		if (config.isSimulation() || profile.isNoDeletion()) {
		} else {
			fileScanner.deletePlaylists(config.getDestPath());
		}
		if (profile.isNoDeletion()) {
		} else {
			// Records the paths already handled as part of a folder group, so their later entries
			// are skipped.
			final CaseInsensitiveStringMap prefixMap = new CaseInsensitiveStringMap();
			for (final PlaylistRef asset : playlist) {
				// Polled once per entry. A cancel ends the pass, but the entry being handled
				// finishes first.
				if (PlaylistSyncer.isCancelled()) {
					break;
				}
				if (prefixMap.getValue(asset.getEntry().getPath()) == null) {
					if (MusicPathTemplates.hasFolder(asset.getParentDir())) {
						// all playlists sharing this folder config are handled together
						final Session music = new Session();
						music.setProfile(asset);
						music.setPlaylist(playlist);
						music.setSettings(prefixMap);
						music.setStats(rating);
						PlaylistRefList bundle = new PlaylistRefList();
						for (final PlaylistRef item : music.getPlaylist()) {
							if (item.getParentDir().equals(music.getProfile().getParentDir())) {
		                        PlaylistRef track = new PlaylistRef(item.getEntry().getPath(), item.getEntry().getName());
		                        track.setParentDir(item.getParentDir());
		                        bundle.add(track);
		                        music.getSettings().setValue(item.getEntry().getPath(), item.getEntry().getPath());
		                        ProgressReporter.getInstance().setStatus(context.handler.getSyncPlaylistOldText(item.getEntry().getPath()), true);
		                    }
	                    }
	                    final Counter counter = new Counter();
	                    final TagInfo collection = new TagInfo();
	                    collection.setLocked(true);
	                    collection.setTitle(config.getDestPath());
	                    collection.setPlaylist(bundle);
	                    collection.setSelected(false);
	                    collection.setVisible(config.isSimulation());
	                    collection.setRating(counter);
	                    collection.setScore(music.getStats());
	                    // The first call runs with locked set and a fresh counter. Only if that
	                    // call counted anything does a second call run with locked cleared and
	                    // detailed-log selection. Otherwise progress is set to its maximum for a
	                    // short pause.
	                    copier.deleteOldPlaylists(collection);
						if (!PlaylistSyncer.isCancelled()) {
							if (counter.getCount() > 0) {
								collection.setLocked(false);
								collection.setSelected(config.isDetailedLog());
								copier.deleteOldPlaylists(collection);
							} else {
								ProgressReporter.getInstance().setMaximum(100);
								AudioFileManager.sleep(25);
							}
							if (!PlaylistSyncer.isCancelled()) {
								ProgressReporter.getInstance().showInfoStatus(context.handler.getSyncCounterText(counter.getOk(), counter.getFail(), counter.getSkip()));
							}
						}
					} else {
						// Without a folder template the entry is handled alone. When the profile
						// keeps its folder structure, it also collects the top-dir keys of the
						// stored entries that fall under this entry's path.
						LineList blacklist = new LineList();
						if (profile.isFolderStructure()) {
							for (PlaylistRef item : archive) {
								// The prefix is the name up to the last separator. For example,
								// with "/" the name "Rock/Live/x" gives "Rock/Live", which
								// contains the path "Rock", so its key is added. A separator at
								// index 0, or none at all, keeps the whole name.
								int tokenIndex = item.getEntry().getName().lastIndexOf(ItunesLocator.getFileSeparator());
								String curPrefix = item.getEntry().getName();
								if (tokenIndex > 0) {
									curPrefix = curPrefix.substring(0, tokenIndex);
								}
								if (curPrefix.contains(asset.getEntry().getPath())) {
									blacklist.add(item.getEntry().getTopDirKey());
								}
							}
						}
						final Session session = new Session();
						session.setProfile(asset);
						session.setStats(rating);
						session.setFolders(blacklist);
						ProgressReporter.getInstance().setStatus(context.handler.getSyncPlaylistOldText(session.getProfile().getEntry().getPath()), true);
	                    final Counter counter = new Counter();
	                    final ItemRecord folder = new ItemRecord();
	                    folder.setLocked(true);
	                    folder.setName(config.getDestPath());
	                    folder.setProfile(session.getProfile());
	                    folder.setFolders(session.getFolders());
	                    folder.setSelected(false);
	                    folder.setVisible(config.isSimulation());
	                    folder.setRating(counter);
	                    folder.setScore(session.getStats());
	                    copier.deleteOldPlaylist(folder);
						if (!PlaylistSyncer.isCancelled()) {
							if (counter.getCount() > 0) {
								folder.setLocked(false);
								folder.setSelected(config.isDetailedLog());
								copier.deleteOldPlaylist(folder);
							} else {
								ProgressReporter.getInstance().setMaximum(100);
								AudioFileManager.sleep(25);
							}
							if (!PlaylistSyncer.isCancelled()) {
								ProgressReporter.getInstance().showInfoStatus(context.handler.getSyncCounterText(counter.getOk(), counter.getFail(), counter.getSkip()));
							}
						}
					}
					if (!PlaylistSyncer.isCancelled()) {
						// A count of 0 also takes the 100 branch. Otherwise the value is done
						// times step, truncated: done 3 with step 12.5 gives 37.
						if (rating.getDone() >= rating.getCount()) {
							ProgressReporter.getInstance().setProgress(100);
						} else {
							final float pct = (rating.getDone() * rating.getStep());
							ProgressReporter.getInstance().setProgress((int)pct);
						}
					}
			    }
			}
		}
	}
	
	/**
	 * Syncs one entry that has no folder template. It returns false only when the entry has no
	 * parentDir; cancelled runs still return true. The caller treats false as "go to the next
	 * entry" and skips the progress update.
	 */
	private boolean syncSingle(ContextBundle bundled) throws NotEnoughSpaceException, PermissionDeniedException, IOException, ScriptException {
		ProgressReporter.getInstance().setStatus(context.handler.getSyncPlaylistText(bundled.getPlaylist().getEntry().getPath(), bundled.getPlaylist().getParentDir()), true);
		if (bundled.getPlaylist().getParentDir().equals("")) {
			ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrMissingConfig"), true);
			return false;
		}
		ProgressReporter.getInstance().setStatus(context.handler.getDataLoadText(), true);
		final SyncRequest current = new SyncRequest();
		// Null nodes and running true mark the first pass. Its counter decides whether a second
		// pass is needed.
		current.setNodes(null);
		current.setRunning(true);
		current.setLabel(config.getDestPath());
		current.setEntry(bundled.getPlaylist().getEntry());
		current.setPath(bundled.getPlaylist().getParentDir());
		current.setSimulation(config.isSimulation());
		current.setDetailedLog(config.isDetailedLog());
		current.setStrings(bundled.getStrings());
		// A fresh counter holds this playlist's ok/fail/skip numbers. The shared rating counter
		// goes in as progress, so overall progress keeps counting across playlists.
		current.setCounter(new Counter());
		current.setProgress(bundled.getCounter());
		current.setCaption(bundled.getCaption());
		NodeIndex collection = copier.syncPlaylist(current);
		if (!PlaylistSyncer.isCancelled()) {
			final TrackList scanner = new TrackList();
    		// The second pass reuses the nodes from the first pass with running cleared. If the
    		// first pass counted nothing, its result is used as it is.
    		if (current.getCounter().getCount() > 0) {
    			current.setNodes(collection);
    			current.setRunning(false);
    			collection = copier.syncPlaylist(current);
    			if (!PlaylistSyncer.isCancelled()) {
    				// A playlist type of "NONE" turns off playlist file generation. The tree
    				// results below are recorded either way.
    				if (!bundled.getStrings().getPlaylistType().equals("NONE")) {
    					scanner.addAll(fileScanner.generateFormatPlaylists(bundled.getPlaylist().getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
             					collection, config.isSimulation(), bundled.getStrings()));
 						scanner.addAll(fileScanner.generateTypedPlaylists(bundled.getPlaylist().getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
         						collection, config.isSimulation(), bundled.getStrings()));
 						for (Track asset : scanner) {
 							ProgressReporter.getInstance().showInfoStatus(context.handler.getPlaylistTypeUpdateText(asset.getAlbum()));
 						}
    				}
    			}
    		} else {
    			if (!PlaylistSyncer.isCancelled()) {
    				if (!bundled.getStrings().getPlaylistType().equals("NONE")) {
    					scanner.addAll(fileScanner.generateFormatPlaylists(bundled.getPlaylist().getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
             					collection, config.isSimulation(), bundled.getStrings()));
 						scanner.addAll(fileScanner.generateTypedPlaylists(bundled.getPlaylist().getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
         						collection, config.isSimulation(), bundled.getStrings()));
 						for (Track asset : scanner) {
 							ProgressReporter.getInstance().showInfoStatus(context.handler.getPlaylistTypeUpdateText(asset.getAlbum()));
 						}
    				}
    			}
        	}
    		// Results from each synced playlist are added to config's tree, which the sync-tree
    		// dialog and finishSync's delta log read.
    		config.setRootDir(config.getDestPath());
    		config.addNodes(collection);
    		for (Track playlist : scanner) {
        		config.addTrack(playlist);
        	}
    		ProgressReporter.getInstance().setMaximum(100);
    		AudioFileManager.sleep(25);
		}
		if (!PlaylistSyncer.isCancelled()) {
			ProgressReporter.getInstance().showInfoStatus(context.handler.getSyncCounterText(current.getCounter().getOk(), current.getCounter().getFail(), current.getCounter().getSkip()));
		}
		return true;
	}
	
	/**
	 * Syncs every archive entry that shares this entry's parentDir as one job. Each of their paths
	 * goes into the library map, so the synchronize loop skips the rest of the group. The
	 * parentDir check comes after that marking, and the same first-pass, second-pass rule as
	 * syncSingle applies.
	 */
	final boolean syncWithDependencies(ContextBundle bundled) throws NotEnoughSpaceException, PermissionDeniedException, IOException, ScriptException {
		PlaylistRefList tracks = new PlaylistRefList();
		for (PlaylistRef item : bundled.getTracks()) {
			if (item.getParentDir().equals(bundled.getPlaylist().getParentDir())) {
                PlaylistRef song = new PlaylistRef(item.getEntry().getPath(), item.getEntry().getName());
                song.setParentDir(item.getParentDir());
                tracks.add(song);
                bundled.getLibrary().setValue(item.getEntry().getPath(), item.getEntry().getPath());
                ProgressReporter.getInstance().setStatus(context.handler.getSyncPlaylistText(item.getEntry().getPath(), item.getParentDir()), true);
            }
		}
		if (bundled.getPlaylist().getParentDir().equals("")) {
			ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrMissingConfig"), true);
			return false;
		}
		ProgressReporter.getInstance().setStatus(context.handler.getDataLoadText(), true);
		final SyncJob job = new SyncJob();
		job.setFolderIndex(null);
		job.setRunning(true);
		job.setName(config.getDestPath());
		job.setTracks(tracks);
		job.setSimulation(config.isSimulation());
		job.setDetailedLog(config.isDetailedLog());
		job.setStrings(bundled.getStrings());
		job.setCounter(new Counter());
		job.setProgress(bundled.getCounter());
		job.setCaption(bundled.getCaption());
		// Returns a FolderIndex keyed by entry path. Each member's nodes are looked up from it
		// below.
		FolderIndex lookup = copier.syncPlaylists(job);
		if (!PlaylistSyncer.isCancelled()) {
			TrackList index = new TrackList();
    		if (job.getCounter().getCount() > 0) {
    			job.setFolderIndex(lookup);
    			job.setRunning(false);
    			lookup = copier.syncPlaylists(job);
    			if (!PlaylistSyncer.isCancelled()) {
    				if (!bundled.getStrings().getPlaylistType().equals("NONE")) {
    					// Format playlists are generated per member from that member's nodes.
    					// Typed playlists are generated once, with a null entry, over the nodes of
    					// all members merged. For example, members P1 and P2 give two format calls
    					// and one typed call.
    					NodeIndex partsIndex = new NodeIndex();
	    				for (final PlaylistRef playlist : tracks) {
	    					final NodeIndex parts = lookup.getFolder(playlist.getEntry().getPath());
	    					partsIndex.mergeFrom(parts);
	    					index.addAll(fileScanner.generateFormatPlaylists(playlist.getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
	             					parts, config.isSimulation(), bundled.getStrings()));
	    				}
	    				index.addAll(fileScanner.generateTypedPlaylists(null, config.getDestPath(), bundled.getPlaylist().getParentDir(), 
         						partsIndex, config.isSimulation(), bundled.getStrings()));
						for (Track item : index) {
							ProgressReporter.getInstance().showInfoStatus(context.handler.getPlaylistTypeUpdateText(item.getAlbum()));
						}
    				}
    			}
    		} else {
    			if (!PlaylistSyncer.isCancelled()) {
    				if (!bundled.getStrings().getPlaylistType().equals("NONE")) {
    					NodeIndex partsIndex = new NodeIndex();
	    				for (final PlaylistRef entry : tracks) {
	    					final NodeIndex parts = lookup.getFolder(entry.getEntry().getPath());
	    					partsIndex.mergeFrom(parts);
	    					index.addAll(fileScanner.generateFormatPlaylists(entry.getEntry(), config.getDestPath(), bundled.getPlaylist().getParentDir(), 
	             					parts, config.isSimulation(), bundled.getStrings()));
	    				}
	    				index.addAll(fileScanner.generateTypedPlaylists(null, config.getDestPath(), bundled.getPlaylist().getParentDir(), 
         						partsIndex, config.isSimulation(), bundled.getStrings()));
						for (Track track : index) {
							ProgressReporter.getInstance().showInfoStatus(context.handler.getPlaylistTypeUpdateText(track.getAlbum()));
						}
    				}
        		}
    		}
    		config.setRootDir(config.getDestPath());
    		// Each member's nodes are added separately, so the tree holds the same set that the
    		// typed playlists were built from.
    		for (PlaylistRef playlist : tracks) {
    			config.addNodes(lookup.getFolder(playlist.getEntry().getPath()));
    		}
    		for (Track item : index) {
        		config.addTrack(item);
        	}
    		ProgressReporter.getInstance().setMaximum(100);
    		AudioFileManager.sleep(25);
		}
		if (!PlaylistSyncer.isCancelled()) {
			ProgressReporter.getInstance().showInfoStatus(context.handler.getSyncCounterText(job.getCounter().getOk(), job.getCounter().getFail(), job.getCounter().getSkip()));
		}
		return true;
	}
	
	/**
	 * At the call site collection is the profile's current entries and query is the list stored
	 * for the destination. The result holds the stored entries whose old playlists have to be
	 * removed, each returned as a fresh copy.
	 */
	static PlaylistRefList collectNewEntries(final PlaylistRefList collection, final PlaylistRefList query) {
		PlaylistRefList list = new PlaylistRefList();
		for (final PlaylistRef currentQuery : query) {
			final String currentQueryPath = currentQuery.getEntry().getPath();
			boolean matchFound = false;
			for (final PlaylistRef currentCollection : collection) {
				final String fullPath = currentCollection.getEntry().getPath();
				if (currentQueryPath.equals(fullPath)) {
					matchFound = true;
					break;
				}
			}
			if (matchFound) {
				// compare the parent dirs of the collection with the query
				if (MusicPathTemplates.hasFolder(currentQuery.getParentDir())) {
					if (!PlaylistRef.containsParentDir(collection, currentQuery.getParentDir())) {
						final PlaylistRef trackNode = new PlaylistRef(currentQuery.getEntry().getPath(), currentQuery.getEntry().getName());
						trackNode.setParentDir(currentQuery.getParentDir());
						list.add(trackNode);
					}
				}
				// Finds the current parentDir for the same path. The first match wins if the path
				// appears more than once.
				String parentDirA = "";
				for (final PlaylistRef lookupEntryA : collection) {
					if (currentQueryPath.equals(lookupEntryA.getEntry().getPath())) {
						parentDirA = lookupEntryA.getParentDir();
						break;
					}
				}
				// The path had no template before but now has one, so its single old playlist is
				// returned. This and the branch above need opposite hasFolder results, so no entry
				// is added twice.
				if (!MusicPathTemplates.hasFolder(currentQuery.getParentDir())) {
					if (MusicPathTemplates.hasFolder(parentDirA)) {
						final PlaylistRef trackNode = new PlaylistRef(currentQuery.getEntry().getPath(), currentQuery.getEntry().getName());
						trackNode.setParentDir(currentQuery.getParentDir());
						list.add(trackNode);
					}
				}
			} else {
				// The path is gone from the profile. A templated entry is returned only if no
				// current entry still uses its folder, and a plain entry is always returned.
				if (MusicPathTemplates.hasFolder(currentQuery.getParentDir())) {
					if (!PlaylistRef.containsParentDir(collection, currentQuery.getParentDir())) {
						final PlaylistRef trackNode = new PlaylistRef(currentQuery.getEntry().getPath(), currentQuery.getEntry().getName());
						trackNode.setParentDir(currentQuery.getParentDir());
						list.add(trackNode);
					}
				} else {
					final PlaylistRef trackNode = new PlaylistRef(currentQuery.getEntry().getPath(), currentQuery.getEntry().getName());
					trackNode.setParentDir(currentQuery.getParentDir());
					list.add(trackNode);
				}
			}
		}
		return list;
	}
	
	/**
	 * Runs only if the run was not cancelled and the cleaner option is on. A pair whose value is
	 * "DIRECTORY" is reported as a deleted directory, and any other value as a deleted file.
	 */
	final void reportDeletions() {
		if (!PlaylistSyncer.isCancelled()) {
			if (config.isCleaner()) {
				ProgressReporter.getInstance().setStatus(context.handler.getText("sync_txtInfoDiskClean"), true);
				final ArrayList<Pair> entries = AudioFileManager.getInstance().collectJunkFiles(config.getDestPath(), config.isSimulation());
				if (entries.isEmpty()) {
					ProgressReporter.getInstance().showInfoStatus(context.handler.getText("sync_messInfoNoneDel"));
				} else {
					for (final Pair entry : entries) {
						if (entry.getValue().equals("DIRECTORY")) {
							ProgressReporter.getInstance().showInfoStatus(context.handler.getText("sync_messInfoDirDel") + " " + entry.getKey());
						} else {
							ProgressReporter.getInstance().showInfoStatus(context.handler.getText("sync_messInfoFileDel") + " " + entry.getKey());
						}
					}
				}
			}				
		}
	}
	
	/**
	 * Lets the rethrown FileNotFoundException and UnsupportedEncodingException leave without a
	 * throws clause, so they reach the handlers in synchronize.
	 */
	@SneakyThrows
	final void finishSync(final ProfileSettings profile, final String profileName, final PlaylistRefList archive, final PlaylistRefList playlist, final SyncSelection selection) {
		if (!PlaylistSyncer.isCancelled()) {
			// Saved even during a simulation. The settings files below are written only for real
			// runs.
			SettingsManager.savePaths(config.getPaths(), config.getDestPath());
			if (!config.isSimulation()) {
				if (profile.isNoDeletion()) {
					// With no deletion the changed entries are appended to archive itself,
					// so the caller's list is modified in place.
					archive.addAll(playlist);
					// With no deletion the previous changed entries are kept as well, so the saved
					// list is the union of current and changed entries, sorted.
					Collections.sort(archive, new ValueComparator(this));
				}
				final PlaylistRefList finalList = archive;
				// The old properties file is removed before the JSON settings file is written next
				// to it in the destination.
				File storageList = new File(config.getDestPath() + ItunesLocator.getFileSeparator() + "iSyncer.properties");
					if (storageList.exists()) {
						storageList.delete();
					}
				PrintWriter output = null;
				try {
					final PlaylistConfigSimpleList pathList = new PlaylistConfigSimpleList();
					for (final PlaylistRef asset : finalList) {
						final PlaylistConfigSimpleElement track = new PlaylistConfigSimpleElement();
						// Each pair of backslashes in the name becomes four before it goes into
						// the JSON model.
						track.setPlaylistName(asset.getEntry().getNameWithPath().replace("\\\\", "\\\\\\\\"));
						track.setConfig(asset.getParentDir());
						pathList.add(track);
					}
					final SyncJson musiconfigList = new SyncJson();
					musiconfigList.setPlaylistConfigList(pathList);
					musiconfigList.setConversion(profile.getConversion());
					musiconfigList.setArtworkDimension(profile.getArtworkDimension());
					final File nameList = new File(config.getDestPath() + ItunesLocator.getFileSeparator() + "iSyncer.json");
					final GsonBuilder gsonb = new GsonBuilder();
					gsonb.setPrettyPrinting();
					final Gson gson = gsonb.create();
					final String item = gson.toJson(musiconfigList);
					// Written as UTF-8. The finally block closes the writer even when it was
					// opened but writing failed.
					output = new PrintWriter(nameList, "UTF-8");
					output.println(item);
					output.flush();
				} catch (FileNotFoundException e) {
					throw e;
				} catch (UnsupportedEncodingException e) {
					throw e;
				} finally {
					if (output != null) {
						output.close();
					}
				}
				if (profile.isSyncNew()) {
					ProfileManager.getInstance().saveExistingProfile(profileName);
				}
			}
			final DeltaLog logger = DeltaLog.getInstance();
			// Each full path is logged at most once per marker: "+" for added entries and "*" for
			// changed ones.
			if (logger.isEnabled() && !selection.getNodes().isEmpty()) {
				logger.open();
				NodeIndex importLookup = new NodeIndex();
				for (final PlaylistNameFormatter entry : selection.getNodes().getValues()) {
			    	if (entry.isAdded() && importLookup.getNode(entry.getFullPath()) == null) {
			    		importLookup.putNode(entry.getFullPath(), entry);
			    		logger.log("+|" + entry.getArtist() + " - " + entry.getSong() + "|" + entry.getFile().getAbsolutePath());
			    	}
			    }
				NodeIndex nonImportLookup = new NodeIndex();
				for (final PlaylistNameFormatter entry : selection.getNodes().getValues()) {
			    	if (entry.isChanged() && nonImportLookup.getNode(entry.getFullPath()) == null) {
			    		nonImportLookup.putNode(entry.getFullPath(), entry);
			    		logger.log("*|" + entry.getArtist() + " - " + entry.getSong() + "|" + entry.getFile().getAbsolutePath());
			    	}
			    }
				logger.close();
			}
		}
		// Always closed, cancelled or not, to match the open in synchronize.
		DebugLog.getInstance().close();
		if (!PlaylistSyncer.isCancelled()) {
			ProgressReporter.getInstance().setProgress(100);
		}
	}
	
	/**
	 * Only answer 0 stores the design index and exits.
	 */
	public final void changeDesign(int design) {
		switch (ui.showDesignChangeDialog()) {
			case 0:
				stats.setDesign(design);
				shutdown();
				break;
			default:
				break;
		}
	}
	
	public final void chooseDestination() {
		setDirectory(window.chooseFolder());
	}
	
	/**
	 * The window shows config's value after the set, not the raw argument.
	 */
	private void setDirectory(String dir) {
		config.setDestPath(dir);
		window.setPath(config.getDestPath());
	}
	
	/**
	 * Each apply handler writes the checkbox into config and then writes config's value back into
	 * the checkbox, so both always agree.
	 */
	public final void applyDetailedLogOption() {
		config.setDetailedLog(window.isOptionOne());
		window.setOptionOne(config.isDetailedLog());
	}
	
	public final void applyAutoScrollOption() {
		config.setAutoScroll(window.isOptionTwo());
		window.setOptionTwo(config.isAutoScroll());
	}
	
	public final void applyCleanerOption() {
		config.setCleaner(window.isOptionThree());
		window.setOptionThree(config.isCleaner());
	}
	
	public final void applySimulationOption() {
		config.setSimulation(window.isOptionFour());
		window.setOptionFour(config.isSimulation());
	}
	
	/**
	 * Also persisted as the close-iTunes setting.
	 */
	public final void applyCloseItunesOption() {
		config.setCloseItunes(window.isOptionFive());
		window.setOptionFive(config.isCloseItunes());
		stats.setCloseItunes(config.isCloseItunes());
	}
	
	/**
	 * Main sync flow. toggleRunning runs first, so a further start press sees aborting set and
	 * raises the cancel flag instead of starting again.
	 */
	final void synchronize() {
		toggleRunning();
		// Input stays disabled until resetSyncState runs when the task finishes.
		window.setInputEnabled(false);
		ProgressReporter.getInstance().setProgress(0);
		ProgressReporter.getInstance().setStatus(context.handler.getText("sync_txtSyncStart"), true);
		if (config.isSimulation()) {
			ProgressReporter.getInstance().showCancelStatus(context.handler.getText("sync_messSimulationMode"), true);
		}
		// Validation codes: 0 runs the sync, 1 means no destination, 2 a destination that does not
		// exist, and 3 no profile. Every non-zero code only reports an error and ends the run.
		switch (config.validate()) {
			case 0: {
				final Stopwatch stopwatch = new Stopwatch();
				stopwatch.start();
				// The selection is saved before anything can fail, so it is kept even if the run
				// stops early.
				stats.setLastSelection(config.getDestPath(), config.getProfileName(), config.isDetailedLog(), config.isCleaner(), config.isSimulation());
				// Clears the results from the previous run before addNodes and addTrack fill the
				// tree again.
				config.resetTree();
				try {
					DebugLog.getInstance().open();
					ProgressReporter.getInstance().logRun("MESSAGE", "OS name      : " + ItunesLocator.getOsName());
					ProgressReporter.getInstance().logRun("MESSAGE", "OS version   : " + ItunesLocator.getOsVersion());
					ProgressReporter.getInstance().logRun("MESSAGE", "JRE home path: " + ItunesLocator.getJavaHome());
					ProgressReporter.getInstance().logRun("MESSAGE", "JRE version  : " + ItunesLocator.getJavaVersion());
					final String profileName = config.getProfileName();
					final ProfileSettings profileSettings = ProfileManager.getInstance().loadSettings(profileName);
					final PlaylistRefList archive = profileSettings.getPlaylistEntries();
					// Conflicting entries stop the run before anything is touched. The early
					// returns close the debug log themselves and skip the runtime report.
					if (ProfileManager.hasConflictingEntries(archive)) {
						ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_messErrorIllegalProfile"), true);
						ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_messErrorDifferentMusicConfigs"), true);
						DebugLog.getInstance().close();
						return;
					}
					// options beyond the defaults need a registration unless simulating
					if (!context.isRegistered() && !config.isSimulation()) {
						boolean needsRegistration;
						// If any option differs from its default, registration is required. With
						// all defaults, it is required only when the archive contains a special
						// parent.
						if (!AudioFileManager.isCompressedBitrate(profileSettings.getConversion())
								&& !AudioFileManager.isValidConversionMode(profileSettings.getConversionRule())
								&& !AudioFileManager.isItunesPlaylist(profileSettings.getPlaylistSorting())
								&& !AudioFileManager.isAlternativeTag(profileSettings.getPlaylistStorage())
								&& !AudioFileManager.isValidSplitOption(profileSettings.getPlaylistLevel())
								&& !AudioFileManager.isValidArtworkSize(profileSettings.getArtworkDimension())
								&& !profileSettings.isMultithreading() && !profileSettings.isFolderStructure()) {
							needsRegistration = PlaylistRef.containsSpecialParent(archive);
						} else {
							needsRegistration = true;
						}
						if (needsRegistration) {
							ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_messErrorRegistrationNeededOptionSimulation"), true);
							DebugLog.getInstance().close();
							return;
						}
					}
					// Lossy conversion shows a duration note. Registered users with multithreading
					// see an info line, and unregistered users a warning.
					if (!profileSettings.getConversion().equals("NONE") && !AudioFileManager.isLosslessFormat(profileSettings.getConversion())) {
						ProgressReporter.getInstance().setStatus(context.handler.getText("sync_txtInfoConversionTime"), false);
						if (context.isRegistered()) {
							if (profileSettings.isMultithreading()) {
								ProgressReporter.getInstance().setStatus(context.handler.getText("reg_messConversionMultithreading"), true);
							}
						} else {
							ProgressReporter.getInstance().showWarningStatus(context.handler.getText("reg_messConversionMultithreadingNot"), true);
						}
					}
					// previous is what the last run stored for this destination. changed holds the
					// stored entries whose playlists have to be removed.
					final PlaylistRefList previous = stats.getPlaylists(config.getDestPath());
					final PlaylistRefList changed = collectNewEntries(archive, previous);
					final Caption caption = stats.getConversionSettings(config.getDestPath());
					final Counter rating = new Counter();
					// The total has to cover every unit that advances rating. processEntries
					// counts its deletions against it too, unless no deletion makes it skip
					// that pass, and then only the archive is counted.
					if (!profileSettings.isNoDeletion()) {
						// For example, 5 units in archive and 2 in changed give a total of 7.
						rating.setCount(countUnique(archive) + countUnique(changed));
					} else {
						rating.setCount(countUnique(archive));
					}
					ProgressReporter.getInstance().setStatus(context.handler.getText("sync_txtSyncProfile") + " '" + profileName + "'", true);
					// An empty profile is only reported. The run continues, so old playlists can
					// still be removed and the settings saved.
					if (archive.size() == 0) {
						ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrEmptyProfile"), true);
					}
					processEntries(profileSettings, previous, changed, rating);
					final CaseInsensitiveStringMap prefixMap = new CaseInsensitiveStringMap();
					// Each unmarked entry is synced as a folder group or alone. Members marked by
					// an earlier group are skipped.
					for (final PlaylistRef asset : archive) {
						if (PlaylistSyncer.isCancelled()) {
							break;
						}
						if (prefixMap.getValue(asset.getEntry().getPath()) == null) {
							try {
								if (MusicPathTemplates.hasFolder(asset.getParentDir())) {
									final ContextBundle bundle = new ContextBundle();
									bundle.setStrings(profileSettings);
									bundle.setPlaylist(asset);
									bundle.setTracks(archive);
									bundle.setLibrary(prefixMap);
									bundle.setCounter(rating);
									bundle.setCaption(caption);
									if (!syncWithDependencies(bundle)) {
										continue;
									}
								} else {
									final ContextBundle bundle = new ContextBundle();
									bundle.setStrings(profileSettings);
									bundle.setPlaylist(asset);
									bundle.setCounter(rating);
									bundle.setCaption(caption);
									if (!syncSingle(bundle)) {
										continue;
									}
								}
							} catch (RuntimeException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
								ProgressReporter.getInstance().showErrorStatus("Runtime Exception: " + e.getMessage(), true);
							} catch (ScriptException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
								ProgressReporter.getInstance().showErrorStatus("Script Exception: " + e.getMessage(), true);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
								ProgressReporter.getInstance().showErrorStatus("FileNotFound Exception: " + e.getMessage(), true);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
								ProgressReporter.getInstance().showErrorStatus("UnsupportedEncoding Exception: " + e.getMessage(), true);
							} catch (IOException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
								ProgressReporter.getInstance().showErrorStatus("IO Exception: " + e.getMessage(), true);
							} catch (NotEnoughSpaceException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_messErrorNotEnoughSpace"), true);
								DebugLog.getInstance().close();
								return;
							} catch (PermissionDeniedException e) {
								e.printStackTrace();
								ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_messErrorPermissionDenied"), true);
								ProgressReporter.getInstance().showErrorStatus("Permission Denied Exception: " + e.getMessage(), true);
								DebugLog.getInstance().close();
								return;
							}
							if (!PlaylistSyncer.isCancelled()) {
								if (rating.getDone() >= rating.getCount()) {
									ProgressReporter.getInstance().setProgress(100);
								} else {
									final float pct = (rating.getDone() * rating.getStep());
									ProgressReporter.getInstance().setProgress((int)pct);
								}
							}
						}
					}
					// Drive sort copies the destination through a temporary folder inside it with
					// copier and then removes the folder. It runs only for real, uncancelled runs
					// whose profile asks for it.
					if (!PlaylistSyncer.isCancelled() && !config.isSimulation() && profileSettings.isDriveSort()) {
						ProgressReporter.getInstance().setStatus(context.handler.getText("sync_txtInfoDriveSort"), true);
						try {
							final AudioFileManager fileManager = AudioFileManager.getInstance();
							final String destPath = config.getDestPath();
							final File destDir = new File(destPath);
							final String tmpPath = destPath + ItunesLocator.getFileSeparator() + "tmp-iSyncer";
							// For display, each doubled backslash in the path becomes a single
							// one.
							final String tmpDisplay = tmpPath.replace("\\\\", "\\");
							final File tmpDir = new File(tmpPath);
							if (tmpDir.exists()) {
								ProgressReporter.getInstance().showInfoStatus("Delete old TMP: " + tmpDisplay);
								fileManager.deleteDirectory(tmpDir, false);
							}
							// This is a fresh check rather than an else, so a leftover folder that
							// could not be deleted is reused.
							if (!tmpDir.exists()) {
								ProgressReporter.getInstance().showInfoStatus("Create TMP: " + tmpDisplay);
								tmpDir.mkdir();
							}
							// The copy and cleanup run only if the folder exists, since mkdir may
							// have failed.
							if (tmpDir.exists()) {
								if (!PlaylistSyncer.isCancelled()) {
									fileManager.syncDirectories(destDir, tmpPath, copier);
								}
								if (!PlaylistSyncer.isCancelled()) {
									ProgressReporter.getInstance().showInfoStatus("Delete TMP: " + tmpDisplay);
									fileManager.deleteDirectory(tmpDir, false);
								}
							}
						} catch (Exception e) {
							ProgressReporter.getInstance().showErrorStatus(e.getMessage(), true);
							// On failure the user is told where the temporary folder is, since
							// files may still be in it.
							final String tmpDisplay = (config.getDestPath() + ItunesLocator.getFileSeparator() + "tmp-iSyncer").replace("\\\\", "\\");
							ProgressReporter.getInstance().showErrorStatus("Please check directory " + tmpDisplay + " and move files back to source directory", true);
						}
					}
					reportDeletions();
					// Passes changed as the playlist list, which finishSync appends to archive
					// under the no-deletion rule.
					finishSync(profileSettings, profileName, archive, changed, config.getTree());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
					ProgressReporter.getInstance().showErrorStatus("FileNotFound Exception: " + e.getMessage(), true);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrSynchronisation"), true);
					ProgressReporter.getInstance().showErrorStatus("UnsupportedEncoding Exception: " + e.getMessage(), true);
				}
				if (config.isSimulation()) {
					ProgressReporter.getInstance().showCancelStatus(context.handler.getText("sync_messSimulationMode"), true);
				}
				if (!PlaylistSyncer.isCancelled()) {
					ProgressReporter.getInstance().setProgress(100);
				}
				// Splits the elapsed time into whole hours, minutes and seconds. For example,
				// 3,725,000 ms gives "01:02:05". A run under one second shows "00:00:01".
				stopwatch.stop();
				final long elapsed = stopwatch.getElapsedMillis();
				final long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
				final long afterHours = elapsed - TimeUnit.HOURS.toMillis(hours);
				final long minutes = TimeUnit.MILLISECONDS.toMinutes(afterHours);
				final long afterMinutes = afterHours - TimeUnit.MINUTES.toMillis(minutes);
				long seconds = TimeUnit.MILLISECONDS.toSeconds(afterMinutes);
				if (hours == 0L && minutes == 0L && seconds == 0L) {
					seconds = 1L;
				}
				final String runtime = String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
				ProgressReporter.getInstance().setStatus(context.handler.getText("base_runtime") + " " + runtime, true);
				// After a simulation its result window can be opened. Input is re-enabled when
				// FinishTask is done, as after every other outcome.
				if (config.isSimulation()) {
					window.setCancelVisible(true);
					return;
				}
				break;
			}
			case 1:
				ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrMissingDir"), true);
				return;
			case 2:
				ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrNotExistingDir"), true);
				return;
			case 3:
				ProgressReporter.getInstance().showErrorStatus(context.handler.getText("sync_txtErrMissingProfile"), true);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Enables Start again. It is called at the end of resetSyncState.
	 */
	final void onSyncFinished() {
		window.setStartEnabled(true);
	}
	
	/**
	 * After a run, cancelled or not, the window takes input again and Start shows its own caption.
	 */
	final void resetSyncState() {
		window.setInputEnabled(true);
		window.refreshStartButton();
		onSyncFinished();
	}
	
	/**
	 * Clears the log and both progress bars.
	 */
	public final void clearLogAndProgress() {
		window.clearLog();
		ProgressReporter.getInstance().setMaximum(0);
		ProgressReporter.getInstance().setProgress(0);
	}
	
}
