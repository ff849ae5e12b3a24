/*
 * Builds a one-way copy of playlist tracks into a target folder tree and then carries it out.
 * Tracks come from a script bridge (used when present, with '/' paths) or from a volume bridge
 * (with '\' paths). Each track is checked, turned into a target name by buildItunesTrack or
 * buildVolumeTrack, indexed by full target path and sorted into add, replace and rename sets, with
 * adds and replaces split again by whether they need conversion. The sets run through sequential
 * helpers, or for converted sets through helpers that start five export tasks at a time, while
 * scanFolder finds target files no planned track owns and deletes them unless noDeletion is set.
 * The sync entry points work in two passes on one instance: a running pass creates the lists and
 * plan, touches no files and sums the counter, then a pass with running false reuses those fields
 * to write, delete and rename.
 */
package app.sync;

import de.zentador.audio.model.ArtworkException;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.MetadataException;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import javax.script.ScriptException;

import app.support.ItunesLocator;
import app.cache.CaseInsensitiveCache;
import app.cache.MusicPathTemplates;
import app.convert.AudioFileManager;
import app.export.ExportResult;
import app.export.ExportTask;
import app.export.ResultMap;
import app.file.FileChecker;
import app.file.FileException;
import app.file.FileList;
import app.file.LineList;
import app.file.NameList;
import app.file.KeyList;
import app.main2.ProgressReporter;
import app.playlist.CaseInsensitiveIntMap;
import app.playlist.LibraryEntry;
import app.playlist.PlaylistRef;
import app.profile.ProfileSettings;
import de.cytefen.model.PlaylistCache;
import de.cytefen.model.TrackInfoMap;
import de.cytefen.script.AppleScriptRunner;
import de.cytefen.script.TrackInfo;
import de.zentador.itunes.ITTrack;
import de.zentador.itunes.ITTrackEntry;
import de.zentador.itunes.ITunesBridge;
import de.zentador.itunes.PlaylistHandle;
import de.zentador.itunes.TrackEntryMap;
import de.zentador.itunes.TrackEntryMapCache;

/**
 * The planning state lives in instance fields rather than being passed along. Every method that
 * reads the plan, the known lists or the count maps therefore depends on init having run for the
 * current job. Two jobs interleaved on one instance would share those fields.
 */
public final class PlaylistSyncer {

	/** The messages. */
	private ItunesLocator messages;

	/** The iTunes library. */
	private AppleScriptRunner itunesLibrary;

	/** The volume library. */
	private ITunesBridge volumeLibrary;

	/** The context. */
	private SyncEngine context;

	/** The verbose flag. */
	private boolean verbose;

	/** When set, files are not written, deleted or renamed. */
	private boolean keepFiles;

	/** The known folders. */
	private LineList knownFolders;

	/** The known files. */
	private NameList knownFiles;

	/** The sorted keys. */
	private KeyList sortedKeys;

	/** The sync plan. */
	private ChangeSets syncPlan;

	/** The sync plans by playlist. */
	private TrackMap plansByPlaylist;

	/** The track count. */
	private CaseInsensitiveIntMap trackCounts;

	/** The max index. */
	private CaseInsensitiveIntMap maxIndexes;

	/** The cancelled. */
	private static boolean cancelled = false;

	/**
	 * Instantiates a new playlist syncer.
	 *
	 * @param context the context
	 */
	public PlaylistSyncer(final SyncEngine context) {
		// The context supplies three collaborators: the message source, whose handler builds every
		// user-facing text; the script bridge; and the volume bridge. In syncPlaylist and
		// syncPlaylists a non-null script bridge selects the branch with '/' separators. When it
		// is null, the volume bridge is used and labels get a trailing backslash.
		this.context = context;
		this.messages = context.session;
		this.itunesLibrary = context.scriptBridge;
		this.volumeLibrary = context.psyBridge;
	}

	/**
	 * Checks if is cancelled.
	 *
	 * @return true, if is cancelled
	 */
	public static boolean isCancelled() {
		// The flag is static, so one setCancelled(true) makes every loop in every instance stop at
		// its next check. It stays set until setCancelled(false) is called, so a new run finds its
		// loops ending at once unless the flag was cleared first.
		return cancelled;
	}

	/**
	 * Sets the cancelled.
	 *
	 * @param value the new cancelled
	 */
	public static void setCancelled(final boolean value) {
		cancelled = value;
	}

	/**
	 * Resets the state for a new run.
	 *
	 * @param running   the running
	 * @param detailedLog the detailed log flag
	 * @param simulation  the simulation flag
	 * @param strategy  the strategy
	 */
	private void init(final boolean running, final boolean detailedLog, final boolean simulation, final Counter strategy) {
		// Only a running pass replaces the lists, the plan, the per-playlist plan map and the two
		// count maps with empty ones. A pass with running false keeps what the previous running
		// pass on this instance built. A running pass must therefore come before it on the same
		// instance.
		if (running) {
			knownFolders = (new LineList());
			knownFiles = (new NameList());
			sortedKeys = (new KeyList());
			syncPlan = (new ChangeSets());
			plansByPlaylist = (new TrackMap());
			trackCounts = (new CaseInsensitiveIntMap());
			maxIndexes = (new CaseInsensitiveIntMap());
		}
		// The four counter buckets are zeroed in every pass. A running pass later sums ok, fail
		// and skip into the counter's count, which the following pass uses as its progress total.
		strategy.resetDone(0);
		strategy.resetOk(0);
		strategy.resetFail(0);
		strategy.resetSkip(0);

		// The detailed log becomes the verbose flag and the simulation becomes keepFiles.
		this.verbose = detailedLog;
		this.keepFiles = simulation;
	}

	/**
	 * Sync playlist.
	 *
	 * @param job the job
	 * @return the node index
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 * @throws ScriptException the script exception
	 */
	public final NodeIndex syncPlaylist(final SyncRequest job) throws NotEnoughSpaceException, PermissionDeniedException, ScriptException {
		// Step order: reset state, take the caller's node index when one is passed, and read the
		// playlist and build the plan only when that index is empty. The file stage after that
		// runs in every call.
		this.init(job.isRunning(), job.isDetailedLog(), job.isSimulation(), job.getCounter());
		NodeIndex index = new NodeIndex();
		// A non-empty index handed back from the running pass makes this pass skip reading and
		// planning. It then acts on the syncPlan kept in the fields.
		if (job.getNodes() != null)
			index = job.getNodes();
		ProgressReporter.getInstance().setMaximum(0);
		// The running pass advances the progress by one step. The other pass sets the progress
		// total to the count the running pass left in the counter.
		if (job.isRunning()) {
			job.getProgress().incrementDone();
		} else {
			job.getProgress().setTotal(job.getCounter().getCount());
		}
		if (index.isEmpty()) {
			ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Sync of Playlist => " + job.getEntry().getKeyWithPath());
			ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Config => " + job.getPath());
			ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Determine iTunes data");
			if (this.itunesLibrary != null) {
				// Label handling in the script branch: a label without any '/' becomes './', and
				// any other label gets a trailing '/' when it lacks one. Example: 'Music' becomes
				// './', and '/Volumes/Stick' becomes '/Volumes/Stick/'.
				if (!job.getLabel().contains("/")) {
					job.setLabel("./");
				}
				if (!job.getLabel().endsWith("/")) {
					job.setLabel(job.getLabel() + "/");
				}
				final TrackInfoMap jobs = new TrackInfoMap();
				ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load playlist");
				// The playlist must be listed in the context's track list. Otherwise the run stops
				// with the not-found message before any track is loaded.
				if (context.getTrackList().contains(job.getEntry().getPath())) {
					this.itunesLibrary.loadPlaylistContent(job.getEntry().getPath(), job.isRunning(), job.getStrings().isSortAttribute());
				} else {
					throw new RuntimeException(this.messages.handler.getPlaylistNotFoundText());
				}
				// cnt numbers this playlist's tracks from 0 in the order getTracks returns them
				// and ends as the track count. max ends as the largest numeric track number and
				// feeds only the pad width of that field.
				int max = 0;
        int cnt = 0;
				int num = 0;
				for (final TrackInfo track : this.itunesLibrary.getTracks()) {
					if (isCancelled()) {
						break;
					}
					// Only tracks whose playlist name equals this playlist's path are numbered,
					// counted and kept for the build loop.
					if (track.getPlaylistName().equals(job.getEntry().getPath())) {
						jobs.put(Integer.valueOf(cnt), track);
						try {
							// A track number that is not numeric counts as 0, so max never drops
							// below 0.
							num = Integer.parseInt(track.getTrackNumber());
						} catch (final Exception ex) {
							num = 0;	
						}
						if(num > max)
							max = num;
						cnt++;
					}
				}
				// Count and maximum are stored under the playlist path, so the build step and both
				// folder scans can read them back by that key.
				this.trackCounts.setValue(job.getEntry().getPath(), Integer.valueOf(cnt));
				this.maxIndexes.setValue(job.getEntry().getPath(), Integer.valueOf(max));
				for (final TrackInfo track : jobs.getTracks()) {
					if (isCancelled()) {
						break;
					}
					ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load track");
					ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Track => " + track.getName());
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location iTunes => " + track.getLocation(), "ONLYSIMULATION");
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location Volume => " + track.getFolderPath(), "ONLYSIMULATION");
					// checkFile gives OK, ERROR or SKIP for the source file. The not-found error
					// and the verbose skip warning are shown only in the running pass, so the
					// later pass does not show them again. In both passes the track is left out of
					// the index.
					final FileChecker check = new FileChecker(job.getStrings());
					check.checkFile(track.getFolderPath());
					if (!check.getStatus().equals("OK")) {
						if (job.isRunning()) {
							if (check.getStatus().equals("ERROR")) {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getTitleNotFoundText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), track.getFolderPath()), true);
							} else if (check.getStatus().equals("SKIP")) {
								if (this.verbose) {
									ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), check.getExtension()), true);
								}
							}
						}
						continue;
					}
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Generate Tags for Track", "NOTINSIMULATION");
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "START", "Generate Tags for Track", "ONLYSIMULATION");
					try {
						// A fresh profile per track carries the label, playlist, template path,
						// track count, maximum index and format settings into the build step.
						final ExportProfile profile = new ExportProfile();
						profile.setName(job.getLabel());
						profile.setPlaylist(job.getEntry());
						profile.setTemplate(job.getPath());
						// The track count and the largest index only set pad widths in the build
						// step.
						profile.setTrackCount(this.trackCounts.getValue(job.getEntry().getPath()).intValue());
						profile.setMaxIndex(this.maxIndexes.getValue(job.getEntry().getPath()).intValue());
						profile.setFormat(job.getStrings());
						PlaylistNameFormatter result;
						result = buildItunesTrack(track, profile, job.getStrings().isSafeMode());       
						// checkEntry runs a second check, this time on the built target. A non-OK
						// result drops the track, with a warning shown only for SKIP in verbose
						// mode.
						check.checkEntry(result);
						if (!check.getStatus().equals("OK")) {
							if (check.getStatus().equals("SKIP") && this.verbose) {
								ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), check.getExtension()), true);
							}
						} else {
              // Full target paths are the index keys. When two tracks map to the same path, the
              // later track's three sort indexes are added to the node already stored instead of
              // replacing it, so that target is planned once.
              if(index.getNode(result.getFullPath()) != null) {
                index.getNode(result.getFullPath()).addName(result.getSortIndex());
                index.getNode(result.getFullPath()).addLabel(result.getSortIndex2());
                index.getNode(result.getFullPath()).addValue(result.getSortIndex10());
              } else {
                index.putNode(result.getFullPath(), result);
              }             
						}
					} catch (final Exception ex) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(track.getName()) + " (Build-Error)", true);
						ProgressReporter.getInstance().showErrorStatus(ex.getMessage(), true);
					}
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "END", "Generate Tags for Track", "ONLYSIMULATION");
				}
			} else {
				// In the volume branch the label only gets a trailing backslash when it lacks one.
				// No './' substitution is made here.
				if (!job.getLabel().endsWith("\\")) {
					job.setLabel(job.getLabel() + "\\");
				}
				ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load playlist");
				String name = "";
				
				// With no volume bridge the name stays empty. An empty name from findPlaylistName
				// also ends the run with the not-found message.
				if (this.volumeLibrary != null) {
					name = this.volumeLibrary.findPlaylistName(job.getEntry().getPath());
				}
				if (name.equals("")) {
					throw new RuntimeException(this.messages.handler.getPlaylistNotFoundText());
				}
				final TrackEntryMap jobs = new TrackEntryMap();
				// Entries are read 1-based from the open handle into the map. The handle is
				// released once all entries are read, while each entry is released only after it
				// has been processed below.
				final PlaylistHandle playlist = this.volumeLibrary.openPlaylist(job.getEntry().getPath(), job.isRunning());
				final int count = this.volumeLibrary.getTrackCount(job.getEntry().getPath());
				int max = 0;
				for (int s = 1; s <= count; ++s) {
					if (isCancelled()) {
						break;
					}
					final ITTrackEntry temp = ITunesBridge.getTrack(playlist, s);
					jobs.put(Integer.valueOf(s), temp);
          // In this branch max comes from each track's play-order index, not from a track number.
          int n = temp.getTrack().getPlayOrderIndex();
					if (n > max)
						max = n;
				}
				playlist.release();
				this.trackCounts.setValue(job.getEntry().getPath(), Integer.valueOf(count));
				this.maxIndexes.setValue(job.getEntry().getPath(), Integer.valueOf(max));
				// On cancel each remaining entry is still released before continuing, instead of
				// breaking, so every entry taken from the bridge gets its release call.
				for (final ITTrackEntry temp2 : jobs.getEntries()) {
					if (isCancelled()) {
						temp2.release();
						continue;
					}
					ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load track");
					final ITTrack track2 = temp2.getTrack();
					ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Track => " + track2.getName());
					ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location iTunes => " + track2.getLocation(), "ONLYSIMULATION");
					final FileChecker check2 = new FileChecker(job.getStrings());
					// The volume branch checks the track's library location. The build step sits
					// in the else block rather than after a continue, so the release at the end
					// runs for every entry, whatever the check result.
					check2.checkFile(track2.getLocation());
					if (!check2.getStatus().equals("OK")) {
						if (job.isRunning()) {
							if (check2.getStatus().equals("ERROR")) {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getTitleNotFoundText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), track2.getLocation()), true);
							} else if (check2.getStatus().equals("SKIP")) {
								if (this.verbose) {
									ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), check2.getExtension()), true);
								}
							}
						}
					} else {
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Generate Tags for Track", "NOTINSIMULATION");
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "START", "Generate Tags for Track", "ONLYSIMULATION");
						try {
							final ExportProfile profile = new ExportProfile();
							profile.setName(job.getLabel());
							profile.setPlaylist(job.getEntry());
							profile.setTemplate(job.getPath());
							profile.setTrackCount(this.trackCounts.getValue(job.getEntry().getPath()).intValue());
							profile.setMaxIndex(this.maxIndexes.getValue(job.getEntry().getPath()).intValue());
							profile.setFormat(job.getStrings());
							PlaylistNameFormatter result2;
							result2 = buildVolumeTrack(track2, profile, job.getStrings().isSafeMode());
							check2.checkEntry(result2);
							if (!check2.getStatus().equals("OK")) {
								if (check2.getStatus().equals("SKIP") && this.verbose) {
									ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), check2.getExtension()), true);
								}
							} else if(index.getNode(result2.getFullPath()) != null) {
							    index.getNode(result2.getFullPath()).addName(result2.getSortIndex());
							    index.getNode(result2.getFullPath()).addLabel(result2.getSortIndex2());
							    index.getNode(result2.getFullPath()).addValue(result2.getSortIndex10());
							} else {
	              index.putNode(result2.getFullPath(), result2);
							}
						} catch (final Exception ex) {
							ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(track2.getName()) + " (Build-Error)", true);
							ProgressReporter.getInstance().showErrorStatus(ex.getMessage(), true);
						}
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "END", "Generate Tags for Track", "ONLYSIMULATION");
					}
					temp2.release();
				}
			}
			ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Determine iTunes data");
			ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Generate Sync data");
			// Each indexed target adds its lowercased folder once and its lowercased path to the
			// lists the folder scans use to tell planned files from stray ones. Its full path goes
			// to the key list that fixes the planning order.
			for (final PlaylistNameFormatter r : index.getValues()) {
				if (isCancelled()) {
					break;
				}
				if (!this.knownFolders.contains(r.getDirLower())) {
					this.knownFolders.add(r.getDirLower());
				}
				this.sortedKeys.add(r.getFullPath());
				this.knownFiles.add(r.getPathLower());
			}
			// Sorting the full paths means jobs are added to the plan sets in alphabetical order
			// of target path.
			Collections.sort(this.sortedKeys);
			final NodeIndex nodes = new NodeIndex();
			for (final String key : this.sortedKeys) {
				if (isCancelled()) {
					break;
				}
				final PlaylistNameFormatter result3 = index.getNode(key);
				// nodes guards against planning one target twice; the first key seen for a path
				// wins.
				if (result3 != null && nodes.getNode(result3.getFullPath()) == null) {
					nodes.putNode(result3.getFullPath(), result3);
					// Rename case: a matched file exists, its name differs from the target name
					// ignoring case, its content counts as unchanged against the source, and
					// needsUpdate forces nothing. Such a job never converts. Example: matched '02
					// Song.mp3' and target '01 Song.mp3' with unchanged content give a rename.
					if (result3.getMatchedFile() != null && !result3.getMatchedFile().getName().toLowerCase().equals(result3.getTargetFile().getName().toLowerCase())
							&& !AudioFileManager.isFileChanged(result3.getFile(), result3.getMatchedFile(), job.getStrings().getConversion(), job.getStrings().getArtworkDimension()) && !needsUpdate(job.getStrings(), job.getCaption())) {
						result3.setChanged(true);
						final ExportJob condition2 = new ExportJob();
						condition2.setSource(result3);
						condition2.setTotalCount(job.getCounter().getCount());
						condition2.setTargetFormat(job.getStrings().getConversion());
						condition2.setConversionMode(job.getStrings().getConversionRule());
						condition2.setConversion(false);
						condition2.setArtworkSize(job.getStrings().getArtworkDimension());
						condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
						this.syncPlan.addRenamed(condition2);
						continue;
					}
					// New copies that need conversion go to the added-converted set and plain
					// copies to the added set. The converted set can later run in parallel
					// batches.
					if (!result3.getTargetFile().exists()) {
						// A target that does not exist yet becomes an add. needsConversion decides
						// between the converted set and the plain added set.
						result3.setAdded(true);
						final ExportJob condition2 = new ExportJob();
						condition2.setSource(result3);
						condition2.setTotalCount(job.getCounter().getCount());
						condition2.setTargetFormat(job.getStrings().getConversion());
						condition2.setConversionMode(job.getStrings().getConversionRule());
						condition2.setConversion(AudioFileManager.getInstance().needsConversion(result3, job.getStrings().getConversion(), job.getStrings().getConversionRule()));
						condition2.setArtworkSize(job.getStrings().getArtworkDimension());
						condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
						if (condition2.isConversion()) {
							this.syncPlan.addAddedConverted(condition2);
							continue;
						}
						this.syncPlan.addAdded(condition2);
						continue;
					}
					// An existing target whose content is unchanged against the source, with no
					// forced update, needs no work and stays out of the plan.
					if (!AudioFileManager.isFileChanged(result3.getFile(), result3.getTargetFile(), job.getStrings().getConversion(), job.getStrings().getArtworkDimension()) && !needsUpdate(job.getStrings(), job.getCaption())) {
						continue;
					}
					// Every remaining case is an existing target that differs from its source, or
					// one forced by needsUpdate, and becomes a replacement.
					result3.setChanged(true);
					final ExportJob condition2 = new ExportJob();
					condition2.setSource(result3);
					condition2.setTotalCount(job.getCounter().getCount());
					condition2.setTargetFormat(job.getStrings().getConversion());
					condition2.setConversionMode(job.getStrings().getConversionRule());
					condition2.setConversion(AudioFileManager.getInstance().needsConversion(result3, job.getStrings().getConversion(), job.getStrings().getConversionRule()));
					condition2.setArtworkSize(job.getStrings().getArtworkDimension());
					condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
					// Replacements that need conversion go to the replaced-converted set, the
					// others to the replaced set. Only the converted set can be replaced in
					// parallel batches.
					if(condition2.isConversion()) {
						this.syncPlan.addReplacedConverted(condition2);
						continue;
					}
					this.syncPlan.addReplaced(condition2);
				}
			}
			ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Generate Sync data");
		}
		ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Sync files");
		// Only the pass that writes files prepares the temp folder before any conversion: it is
		// cleared through deleteDirectory when present and created when missing.
		if (!job.isRunning()) {
			File temp3 = new File(AudioFileManager.getTempDir());
			if (temp3.exists()) {
				AudioFileManager.getInstance().deleteDirectory(new File(AudioFileManager.getTempDir()), true);
			} else {
				temp3.mkdir();
			}
		}
		// Rename sources still exist under their old names while the folder scans run, because the
		// scans come before renameTracks. Listing them as a filter keeps the scans from treating
		// them as stray.
		final FileList list1 = new FileList();
		for (final ExportJob condition2 : this.syncPlan.getRenamed()) {
			list1.add(condition2.getSource().getMatchedFile());
		}
		// With folder structure on, list2 gathers the top folder keys of entries whose key, cut at
		// its last separator, equals this playlist's key. Those folder names are skipped by both
		// scans. Example with separator '/': key 'Rock/Classic' cuts to 'Rock', so it matches when
		// the playlist key is 'Rock'.
		final LineList list2 = new LineList();
		if (job.getStrings().isFolderStructure()) {
			for (final LibraryEntry hierarchy : context.getTreeMap().getAll()) {
				int y1 = hierarchy.getKey().lastIndexOf(ItunesLocator.getFileSeparator());
        String x1 = hierarchy.getKey();
				if (y1 > 0) {
					x1 = x1.substring(0, y1);
				}
				if (x1.equals(job.getEntry().getKeyWithPath())) {
					list2.add(hierarchy.getTopDirKey());
				}
			}
		}
		// The scan root is the label plus separator plus the playlist's parent key, and both scans
		// start from it.
		final File playlistFolder = new File(job.getLabel() + ItunesLocator.getFileSeparator() + job.getEntry().getParentKey());
		// The scan before the copies deletes stray files only in a writing pass: not running, not
		// a simulation, and deletion allowed. Because it runs before the copy helpers, stray files
		// are gone before new files are written.
		if (!job.isRunning() && !job.isSimulation() && !job.getStrings().isNoDeletion()) {
			ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Handle existing sub folder structure - before");
			final SyncOptions condition3 = new SyncOptions();
			condition3.setName(job.getLabel());
			condition3.setEntry(job.getEntry());
			condition3.setPath(job.getPath());
			condition3.setCount(this.trackCounts.getValue(job.getEntry().getPath()).intValue());
			condition3.setFilter(list1);
			condition3.setIncluded(this.knownFolders);
			condition3.setSorter(this.knownFiles);
			condition3.setExcluded(list2);
			// setEnabled receives noDeletion. When it is true, scanFolder keeps stray files and
			// only collects them into its returned index.
			condition3.setEnabled(job.getStrings().isNoDeletion());
			condition3.setHidden(job.isRunning());
			condition3.setCounts(job.getCounter());
			condition3.setTotals(job.getProgress());
			scanFolder(playlistFolder, playlistFolder, condition3);
		}
		// Counters are booked from the plan sizes before any job runs. Added and added-converted
		// jobs go to ok, while replaced, replaced-converted and renamed jobs go to fail. Deleted
		// stray files reach skip inside scanFolder.
		job.getCounter().addOk(this.syncPlan.getAdded().size());
		job.getCounter().addOk(this.syncPlan.getAddedConverted().size());
		job.getCounter().addFail(this.syncPlan.getReplaced().size());
		job.getCounter().addFail(this.syncPlan.getReplacedConverted().size());
		job.getCounter().addFail(this.syncPlan.getRenamed().size());
		// The helpers run in this fixed order: plain adds, plain replaces, renames, converted
		// adds, converted replaces. Each does nothing in the running pass, because the running
		// flag arrives as hidden. Only the two converted sets can go through the batched helpers.
		runCopyJobs(this.syncPlan.getAdded(), job.isRunning(), job.getProgress(), job.getCounter());
		replaceChangedTracksIfAllowed(this.syncPlan.getReplaced(), job.isRunning(), job.getProgress(), job.getCounter());
		renameTracks(this.syncPlan.getRenamed(), job.isRunning(), job.getProgress(), job.getCounter());
		copyNewTracksIfAllowed(this.syncPlan.getAddedConverted(), job.getStrings(), job.isRunning(), job.getProgress(), job.getCounter());
		replaceChangedTracksChecked(this.syncPlan.getReplacedConverted(), job.getStrings(), job.isRunning(), job.getProgress(), job.getCounter());
		// The after scan runs in every pass. In the running pass hidden is set, so stray files are
		// counted into done and skip without being deleted. In a writing pass, files still stray
		// are handled now and subfolders left empty are removed.
		ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Handle existing sub folder structure - after");
		final SyncOptions condition4 = new SyncOptions();
		condition4.setName(job.getLabel());
		condition4.setEntry(job.getEntry());
		condition4.setPath(job.getPath());
		condition4.setCount(this.trackCounts.getValue(job.getEntry().getPath()).intValue());
		condition4.setFilter(list1);
		condition4.setIncluded(this.knownFolders);
		condition4.setSorter(this.knownFiles);
		condition4.setExcluded(list2);
		condition4.setEnabled(job.getStrings().isNoDeletion());
		condition4.setHidden(job.isRunning());
		condition4.setCounts(job.getCounter());
		condition4.setTotals(job.getProgress());
		final NodeIndex result4 = scanFolder(playlistFolder, playlistFolder, condition4);
		// With noDeletion on, stray files found by the scan are merged into the returned index by
		// full path, so the caller's index lists them next to the playlist's tracks.
		if (job.getStrings().isNoDeletion()) {
			for (final PlaylistNameFormatter r2 : result4.getValues()) {
        if(index.getNode(r2.getFullPath()) != null) {
          index.getNode(r2.getFullPath()).addName(r2.getSortIndex());
          index.getNode(r2.getFullPath()).addLabel(r2.getSortIndex2());
          index.getNode(r2.getFullPath()).addValue(r2.getSortIndex10());
        } else {
          index.putNode(r2.getFullPath(), r2);
        }
			}
		}
		ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Sync files");
		ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Sync of Playlist => " + job.getEntry().getKeyWithPath());
		// In the running pass the counter's count becomes ok plus fail plus skip. The next pass
		// reads it as its progress total.
		if (job.isRunning()) {
			job.getCounter().setCount(job.getCounter().getOk() + job.getCounter().getFail() + job.getCounter().getSkip());
		}
		return index;
	}

	/**
	 * Sync playlists.
	 *
	 * @param job the job
	 * @return the folder index
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 * @throws ScriptException the script exception
	 */
	public final FolderIndex syncPlaylists(final SyncJob job) throws NotEnoughSpaceException, PermissionDeniedException, ScriptException {
		// Multi-playlist variant. Every playlist's tracks are first read and cached, then each
		// playlist gets its own node index in the returned folder index and its own plan in
		// plansByPlaylist, and the file stage runs plan by plan.
		this.init(job.isRunning(), job.isDetailedLog(), job.isSimulation(), job.getCounter());
		FolderIndex playlists = new FolderIndex();
		if (job.getFolderIndex() != null) {
			playlists = job.getFolderIndex();
		}
		ProgressReporter.getInstance().setMaximum(0);
		if (job.isRunning()) {
			job.getProgress().incrementDone();
		} else {
			job.getProgress().setTotal(job.getCounter().getCount());
		}
		if (playlists.isEmpty()) {
			final TrackEntryMapCache volumeTracks = new TrackEntryMapCache();
			final PlaylistCache itunesTracks = new PlaylistCache();
			// max is declared outside the playlist loop. It ends as the largest track number or
			// play-order index over all playlists, and the loop after reading stores that one
			// value for every playlist, so all playlists share one pad width for that field.
			int max = 0;
			for (final PlaylistRef playlist : job.getTracks()) {
				// cnt restarts at 0 for each playlist and becomes that playlist's track count.
				int cnt = 0;
				if (this.itunesLibrary != null) {
					final TrackInfoMap jobs = new TrackInfoMap();
					ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load playlist");
					// A playlist missing from the context's track list ends the whole run with the
					// not-found message, even when earlier playlists were already read and cached.
					if (!context.getTrackList().contains(playlist.getEntry().getPath())) {
						throw new RuntimeException(this.messages.handler.getPlaylistNotFoundText());
					}
					this.itunesLibrary.loadPlaylistContent(playlist.getEntry().getPath(), job.isRunning(), job.getStrings().isSortAttribute());
					for (final TrackInfo track : this.itunesLibrary.getTracks()) {
						if (isCancelled()) {
							break;
						}
						if (track.getPlaylistName().equals(playlist.getEntry().getPath())) {
							jobs.put(Integer.valueOf(cnt), track);
							int num = 0;
							try {
								// A non-numeric track number throws here, so num keeps its initial
								// 0 and such a track never raises max.
								num = Integer.parseInt(track.getTrackNumber());
							} catch (final Exception ex) {
							}
							if (num > max)
								max = num;
							cnt++;
						}
					}
					this.trackCounts.setValue(playlist.getEntry().getPath(), Integer.valueOf(cnt));
					// Script tracks are cached by playlist path. The continue skips the volume
					// branch for this playlist.
					itunesTracks.put(playlist.getEntry().getPath(), jobs);
					continue;
				}
				final TrackEntryMap jobs = new TrackEntryMap();
				ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load playlist");
				final String name = this.volumeLibrary.findPlaylistName(playlist.getEntry().getPath());
				if (name.equals("")) {
					throw new RuntimeException(this.messages.handler.getPlaylistNotFoundText());
				}
				final PlaylistHandle handle = this.volumeLibrary.openPlaylist(playlist.getEntry().getPath(), job.isRunning());
				final int count = this.volumeLibrary.getTrackCount(playlist.getEntry().getPath());
				for (int s = 1; s <= count; ++s) {
					if (isCancelled()) {
						break;
					}
					final ITTrackEntry temp = ITunesBridge.getTrack(handle, s);
					jobs.put(Integer.valueOf(s), temp);
					int n = temp.getTrack().getPlayOrderIndex();
					if (n > max)
						max = n;
				}
				handle.release();
				this.trackCounts.setValue(playlist.getEntry().getPath(), Integer.valueOf(count));
				// Open entries are cached by playlist path and released one by one in the build
				// loop below.
				volumeTracks.put(playlist.getEntry().getPath(), jobs);
			}
			for (final PlaylistRef playlist : job.getTracks()) {
				this.maxIndexes.setValue(playlist.getEntry().getPath(), Integer.valueOf(max));
			}
			// Second loop: builds one node index per playlist from the cached tracks, with the
			// same checks and build step as syncPlaylist, and stores it in the folder index under
			// the playlist path.
			for (final PlaylistRef playlist : job.getTracks()) {
				final NodeIndex index = new NodeIndex();
				ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Sync of Playlist => " + playlist.getEntry().getPath());
				ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Config => " + playlist.getParentDir());
				ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Determine iTunes data");
				if (this.itunesLibrary != null) {
					// The job name is normalized on every iteration. After the first playlist it
					// already ends with '/', so the checks leave it unchanged.
					if (!job.getName().contains("/")) {
						job.setName("./");
					}
					if (!job.getName().endsWith("/")) {
						job.setName(job.getName() + "/");
					}
					for (final TrackInfo track : itunesTracks.get(playlist.getEntry().getPath()).getTracks()) {
						if (isCancelled()) {
							break;
						}
						ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load track");
						ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Track => " + track.getName());
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location iTunes => " + track.getLocation(), "ONLYSIMULATION");
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location Volume => " + track.getFolderPath(), "ONLYSIMULATION");
						final FileChecker check = new FileChecker(job.getStrings());
						check.checkFile(track.getFolderPath());
						if (!check.getStatus().equals("OK")) {
							if (job.isRunning()) {
								if (check.getStatus().equals("ERROR")) {
									ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getTitleNotFoundText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), track.getFolderPath()), true);
								} else if (check.getStatus().equals("SKIP")) {
									if (this.verbose) {
										ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), check.getExtension()), true);
									}
								}
							}
							continue;
						}
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Generate Tags for Track", "NOTINSIMULATION");
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "START", "Generate Tags for Track", "ONLYSIMULATION");
						try {
							final ExportProfile profile = new ExportProfile();
							profile.setName(job.getName());
							profile.setPlaylist(playlist.getEntry());
							// Here the template path is the playlist's own parent dir, so
							// playlists of one job can use different templates.
							profile.setTemplate(playlist.getParentDir());
							profile.setTrackCount(this.trackCounts.getValue(playlist.getEntry().getPath()).intValue());
							profile.setMaxIndex(this.maxIndexes.getValue(playlist.getEntry().getPath()).intValue());
							profile.setFormat(job.getStrings());
							final PlaylistNameFormatter result = buildItunesTrack(track, profile, job.getStrings().isSafeMode());
							check.checkEntry(result);
							if (!check.getStatus().equals("OK")) {
								if (check.getStatus().equals("SKIP") && this.verbose) {
									ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track.getName(), job.getStrings().isSafeMode()), check.getExtension()), true);
								}
							} else if (index.getNode(result.getFullPath()) != null) {
								index.getNode(result.getFullPath()).addName(result.getSortIndex());
								index.getNode(result.getFullPath()).addLabel(result.getSortIndex2());
								index.getNode(result.getFullPath()).addValue(result.getSortIndex10());
							} else {
								index.putNode(result.getFullPath(), result);
							}
						} catch (final Exception ex) {
							ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(track.getName()) + " (Build-Error)", true);
							ProgressReporter.getInstance().showErrorStatus(ex.getMessage(), true);
						}
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "END", "Generate Tags for Track", "ONLYSIMULATION");
					}
				} else {
					if (!job.getName().endsWith("\\")) {
						job.setName(job.getName() + "\\");
					}
					// Same per-entry handling as the volume branch of syncPlaylist, including the
					// release on cancel and after each entry.
					for (final ITTrackEntry temp2 : volumeTracks.get(playlist.getEntry().getPath()).getEntries()) {
						if (isCancelled()) {
							temp2.release();
							continue;
						}
						ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Load track");
						final ITTrack track2 = temp2.getTrack();
						ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Track => " + track2.getName());
						ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Location iTunes => " + track2.getLocation(), "ONLYSIMULATION");
						final FileChecker check2 = new FileChecker(job.getStrings());
						check2.checkFile(track2.getLocation());
						if (!check2.getStatus().equals("OK")) {
							if (job.isRunning()) {
								if (check2.getStatus().equals("ERROR")) {
									ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getTitleNotFoundText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), track2.getLocation()), true);
								} else if (check2.getStatus().equals("SKIP")) {
									if (this.verbose) {
										ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), check2.getExtension()), true);
									}
								}
							}
						} else {
							ProgressReporter.getInstance().logEntryIf(job.isRunning(), "MESSAGE", "Generate Tags for Track", "NOTINSIMULATION");
							ProgressReporter.getInstance().logEntryIf(job.isRunning(), "START", "Generate Tags for Track", "ONLYSIMULATION");
							try {
								final ExportProfile profile = new ExportProfile();
								profile.setName(job.getName());
								profile.setPlaylist(playlist.getEntry());
								profile.setTemplate(playlist.getParentDir());
								profile.setTrackCount(this.trackCounts.getValue(playlist.getEntry().getPath()).intValue());
								profile.setMaxIndex(this.maxIndexes.getValue(playlist.getEntry().getPath()).intValue());
								profile.setFormat(job.getStrings());
								final PlaylistNameFormatter result2 = buildVolumeTrack(track2, profile, job.getStrings().isSafeMode());
								check2.checkEntry(result2);
								if (!check2.getStatus().equals("OK")) {
									if (check2.getStatus().equals("SKIP") && this.verbose) {
										ProgressReporter.getInstance().showWarningStatus(this.messages.handler.getTitleSkippedText(AudioFileManager.toFileName(track2.getArtist(), job.getStrings().isSafeMode()), AudioFileManager.toFileName(track2.getName(), job.getStrings().isSafeMode()), check2.getExtension()), true);
									}
								} else if (index.getNode(result2.getFullPath()) != null) {
									index.getNode(result2.getFullPath()).addName(result2.getSortIndex());
									index.getNode(result2.getFullPath()).addLabel(result2.getSortIndex2());
									index.getNode(result2.getFullPath()).addValue(result2.getSortIndex10());
								} else {
									index.putNode(result2.getFullPath(), result2);
								}
							} catch (final Exception ex) {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(track2.getName()) + " (Build-Error)", true);
								ProgressReporter.getInstance().showErrorStatus(ex.getMessage(), true);
							}
							ProgressReporter.getInstance().logEntryIf(job.isRunning(), "END", "Generate Tags for Track", "ONLYSIMULATION");
						}
						temp2.release();
					}
				}
				this.trackCounts.getValue(playlist.getEntry().getPath());
				playlists.putFolder(playlist.getEntry().getPath(), index);
				ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Determine iTunes data");
			}
			// Plan generation shares one nodes index across all playlists. sortedKeys, filled by
			// the running pass's init, keeps growing and is sorted again for each playlist.
			ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Generate Sync data");
			final NodeIndex nodes = new NodeIndex();
			for (final PlaylistRef playlist : job.getTracks()) {
				final NodeIndex index = playlists.getFolder(playlist.getEntry().getPath());
				for (final PlaylistNameFormatter r : index.getValues()) {
					if (isCancelled()) {
						break;
					}
					if (!this.knownFolders.contains(r.getDirLower())) {
						this.knownFolders.add(r.getDirLower());
					}
					this.sortedKeys.add(r.getFullPath());
					this.knownFiles.add(r.getPathLower());
				}
				Collections.sort(this.sortedKeys);
				final ChangeSets plan = new ChangeSets();
				// Keys of other playlists return null from this playlist's index and are passed
				// over. A target path already planned for an earlier playlist is found in nodes
				// and is not planned again.
				for (final String key : this.sortedKeys) {
					if (isCancelled()) {
						break;
					}
					final PlaylistNameFormatter result3 = index.getNode(key);
					if (result3 != null && nodes.getNode(result3.getFullPath()) == null) {
						nodes.putNode(result3.getFullPath(), result3);
						if (result3.getMatchedFile() != null && !result3.getMatchedFile().getName().toLowerCase().equals(result3.getTargetFile().getName().toLowerCase())
								&& !AudioFileManager.isFileChanged(result3.getFile(), result3.getMatchedFile(), job.getStrings().getConversion(), job.getStrings().getArtworkDimension()) && !needsUpdate(job.getStrings(), job.getCaption())) {
							result3.setChanged(true);
							final ExportJob condition2 = new ExportJob();
							condition2.setSource(result3);
							condition2.setTotalCount(job.getCounter().getCount());
							condition2.setTargetFormat(job.getStrings().getConversion());
							condition2.setConversionMode(job.getStrings().getConversionRule());
							condition2.setConversion(false);
							condition2.setArtworkSize(job.getStrings().getArtworkDimension());
							condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
							plan.addRenamed(condition2);
							continue;
						}
						if (!result3.getTargetFile().exists()) {
							result3.setAdded(true);
							final ExportJob condition2 = new ExportJob();
							condition2.setSource(result3);
							condition2.setTotalCount(job.getCounter().getCount());
							condition2.setTargetFormat(job.getStrings().getConversion());
							condition2.setConversionMode(job.getStrings().getConversionRule());
							condition2.setConversion(AudioFileManager.getInstance().needsConversion(result3, job.getStrings().getConversion(), job.getStrings().getConversionRule()));
							condition2.setArtworkSize(job.getStrings().getArtworkDimension());
							condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
							if (condition2.isConversion()) {
								plan.addAddedConverted(condition2);
								continue;
							}
							plan.addAdded(condition2);
							continue;
						}
						if (!AudioFileManager.isFileChanged(result3.getFile(), result3.getTargetFile(), job.getStrings().getConversion(), job.getStrings().getArtworkDimension()) && !needsUpdate(job.getStrings(), job.getCaption())) {
							continue;
						}
						result3.setChanged(true);
						final ExportJob condition2 = new ExportJob();
						condition2.setSource(result3);
						condition2.setTotalCount(job.getCounter().getCount());
						condition2.setTargetFormat(job.getStrings().getConversion());
						condition2.setConversionMode(job.getStrings().getConversionRule());
						condition2.setConversion(AudioFileManager.getInstance().needsConversion(result3, job.getStrings().getConversion(), job.getStrings().getConversionRule()));
						condition2.setArtworkSize(job.getStrings().getArtworkDimension());
						condition2.setResizeArtwork(embedArtwork(result3, job.getStrings()));
						if (condition2.isConversion()) {
							plan.addReplacedConverted(condition2);
							continue;
						}
						plan.addReplaced(condition2);
					}
				}
				// Each plan is stored under its playlist path. The file stage reads it back from
				// there, so a pass with running false depends on the plans kept from the running
				// pass.
				this.plansByPlaylist.put(playlist.getEntry().getPath(), plan);
			}
			ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Generate Sync data");
		}
		ProgressReporter.getInstance().logEntry(job.isRunning(), "START", "Sync files");
		if (!job.isRunning()) {
			File temp3 = new File(AudioFileManager.getTempDir());
			if (temp3.exists()) {
				AudioFileManager.getInstance().deleteDirectory(new File(AudioFileManager.getTempDir()), true);
			} else {
				temp3.mkdir();
			}
		}
		// list1 joins the rename sources of all playlists, so no scan deletes a file that any
		// playlist is about to rename.
		final FileList list1 = new FileList();
		for (final PlaylistRef playlist : job.getTracks()) {
			final ChangeSets plan = this.plansByPlaylist.get(playlist.getEntry().getPath());
			final FileList renamed = new FileList();
			for (final ExportJob condition2 : plan.getRenamed()) {
				renamed.add(condition2.getSource().getMatchedFile());
			}
			list1.addAll(renamed);
		}
		if (!job.isRunning() && !job.isSimulation() && !job.getStrings().isNoDeletion()) {
			ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Handle existing sub folder structure - before");
			// handled is keyed by parent dir, so several playlists sharing one parent dir lead to
			// a single scan of that folder. The track count used is that of the first such
			// playlist.
			final CaseInsensitiveCache handled = new CaseInsensitiveCache();
			for (final PlaylistRef playlist : job.getTracks()) {
				if (handled.get(playlist.getParentDir()) == null) {
					handled.put(playlist.getParentDir(), playlist.getParentDir());
					final int count = this.trackCounts.getValue(playlist.getEntry().getPath());
					final SyncOptions options = new SyncOptions();
					options.setName(job.getName());
					options.setEntry(playlist.getEntry());
					options.setPath(playlist.getParentDir());
					options.setCount(count);
					options.setFilter(list1);
					options.setIncluded(this.knownFolders);
					options.setSorter(this.knownFiles);
					options.setExcluded(new LineList());
					options.setEnabled(job.getStrings().isNoDeletion());
					options.setHidden(job.isRunning());
					options.setCounts(job.getCounter());
					options.setTotals(job.getProgress());
					// The scan folder is the job name plus separator plus the folder
					// MusicPathTemplates gives for the parent dir. No folder names are excluded
					// here.
					final File folder = new File(job.getName() + ItunesLocator.getFileSeparator() + MusicPathTemplates.getFolder(playlist.getParentDir()));
					scanFolder(folder, folder, options);
				}
			}
		}
		// Counters and helpers run per playlist plan, in the same order as in syncPlaylist.
		for (final PlaylistRef playlist : job.getTracks()) {
			final ChangeSets plan = this.plansByPlaylist.get(playlist.getEntry().getPath());
			job.getCounter().addOk(plan.getAdded().size());
			job.getCounter().addOk(plan.getAddedConverted().size());
			job.getCounter().addFail(plan.getReplaced().size());
			job.getCounter().addFail(plan.getReplacedConverted().size());
			job.getCounter().addFail(plan.getRenamed().size());
			runCopyJobs(plan.getAdded(), job.isRunning(), job.getProgress(), job.getCounter());
			replaceChangedTracksIfAllowed(plan.getReplaced(), job.isRunning(), job.getProgress(), job.getCounter());
			renameTracks(plan.getRenamed(), job.isRunning(), job.getProgress(), job.getCounter());
			copyNewTracksIfAllowed(plan.getAddedConverted(), job.getStrings(), job.isRunning(), job.getProgress(), job.getCounter());
			replaceChangedTracksChecked(plan.getReplacedConverted(), job.getStrings(), job.isRunning(), job.getProgress(), job.getCounter());
		}
		ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Sync files");
		ProgressReporter.getInstance().logEntry(job.isRunning(), "MESSAGE", "Handle existing sub folder structure - after");
		final CaseInsensitiveCache handled = new CaseInsensitiveCache();
		for (final PlaylistRef playlist : job.getTracks()) {
			if (handled.get(playlist.getParentDir()) == null) {
				handled.put(playlist.getParentDir(), playlist.getParentDir());
				final int count = this.trackCounts.getValue(playlist.getEntry().getPath());
				final SyncOptions options = new SyncOptions();
				options.setName(job.getName());
				options.setEntry(playlist.getEntry());
				options.setPath(playlist.getParentDir());
				options.setCount(count);
				options.setFilter(list1);
				options.setIncluded(this.knownFolders);
				options.setSorter(this.knownFiles);
				options.setExcluded(new LineList());
				options.setEnabled(job.getStrings().isNoDeletion());
				options.setHidden(job.isRunning());
				options.setCounts(job.getCounter());
				options.setTotals(job.getProgress());
				final File folder = new File(job.getName() + ItunesLocator.getFileSeparator() + MusicPathTemplates.getFolder(playlist.getParentDir()));
				final NodeIndex found = scanFolder(folder, folder, options);
				// Stray files found under a shared parent dir are merged only into the index of
				// the first playlist with that parent dir.
				if (job.getStrings().isNoDeletion()) {
					for (final PlaylistNameFormatter r2 : found.getValues()) {
						final NodeIndex index = playlists.getFolder(playlist.getEntry().getPath());
						if (index.getNode(r2.getFullPath()) != null) {
							index.getNode(r2.getFullPath()).addName(r2.getSortIndex());
							index.getNode(r2.getFullPath()).addLabel(r2.getSortIndex2());
							index.getNode(r2.getFullPath()).addValue(r2.getSortIndex10());
							continue;
						}
						index.putNode(r2.getFullPath(), r2);
					}
				}
			}
			// This END entry is logged for each playlist, including those whose parent dir was
			// already scanned.
			ProgressReporter.getInstance().logEntry(job.isRunning(), "END", "Sync of Playlist => " + playlist.getEntry().getPath());
		}
		if (job.isRunning()) {
			job.getCounter().setCount(job.getCounter().getOk() + job.getCounter().getFail() + job.getCounter().getSkip());
		}
		return playlists;
	}

	/**
	 * Needs update.
	 *
	 * @param info the info
	 * @param record the record
	 * @return true, if successful
	 */
	private static boolean needsUpdate(final ProfileSettings info, final Caption record) {
		// For folder snapshots a changed conversion or artwork size forces a re-export of unchanged
		// files. For other snapshots syncNew alone forces it.
		if (record.hasText) {
			if (!info.getConversion().equals(record.text)) {
				return true;
			}
			if (!info.getArtworkDimension().equals(record.subtitle)) {
				return true;
			}
		} else if(info.isSyncNew()) {
			return true;
		}
		// With no snapshot text and syncNew off, only a real content change leads to a re-export.
		return false;
	}

	/**
	 * Builds the itunes track.
	 *
	 * @param track the track
	 * @param profile the profile
	 * @param hierarchy the hierarchy
	 * @return the export result tag
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static PlaylistNameFormatter buildItunesTrack(final TrackInfo track, final ExportProfile profile, final boolean hierarchy) throws IOException {
		// Pad widths are the digit counts of the maximum index and the track count. Example: a
		// maximum of 9 gives width 1, and 120 tracks give width 3 for position and reverse
		// position. The disc number uses the fixed width 2.
		final String artwork = profile.getPlaylist().getParentKey();
		final String source = track.getFolderPath();
		final String grouping = ItunesLocator.padLeft(track.getTrackNumber(), Integer.toString(profile.getMaxIndex()).length());
		final String kind = ItunesLocator.padLeft(track.getPosition(), Integer.toString(profile.getTrackCount()).length());
		final String format = ItunesLocator.padLeft(track.getReversePosition(), Integer.toString(profile.getTrackCount()).length());
		final String size = ItunesLocator.parseAndPad(track.getPosition(), profile.getTrackCount());
		final String bitrate = ItunesLocator.padLeft(track.getDiscNumber(), 2);
		String year = track.getArtist();
		year = AudioFileManager.buildFileName(year, false, hierarchy);
		String copyright = track.getAlbumArtist();
		copyright = AudioFileManager.buildFileName(copyright, false, hierarchy);
		String name = track.getName();
		name = AudioFileManager.buildFileName(name, false, hierarchy);
		String composer = track.getAlbum();
		composer = AudioFileManager.buildFileName(composer, false, hierarchy);
		String author = track.getGenre();
		author = AudioFileManager.buildFileName(author, false, hierarchy);
		String tracks = AudioFileManager.buildFileName(track.getYear(), true, hierarchy);
		
		final String type = track.getTime();
		final String codec = track.getBitRate();
		final String album = track.getKind();
		final boolean selected = track.isEnabled();
		// The extension keeps its leading dot and is cut at the last '.' of the source path, so
		// '/Music/a.m4a' gives '.m4a'. A path without a dot makes substring throw, and the caller
		// reports that as a build error.
		String extension = source.substring(source.lastIndexOf('.'), source.length());
		// A conversion setting of 'NONE' keeps the source extension. Any other setting swaps in
		// the target format's extension only when needsConversionFor says this file needs
		// converting.
		if (!profile.getFormat().getConversion().equals("NONE") && AudioFileManager.getInstance().needsConversionFor(source, codec, album, profile.getFormat().getConversion(), profile.getFormat().getConversionRule())) {
			extension = AudioFileManager.getFileExtension(profile.getFormat().getConversion(), true);
		}
		// With artistArtistAlbum an "unknown" album artist falls back to the artist.
		if (profile.getFormat().isArtistArtistAlbum() && copyright.equals("unknown")) {
			copyright = year;
		}
		// With sort attributes each field other than "unknown" replaces its counterpart. year here holds
		// the artist.
		if (profile.getFormat().isSortAttribute()) {
			String ucase = track.getSortArtist();
			ucase = AudioFileManager.buildFileName(ucase, false, hierarchy);
			String scase = track.getSortAlbumArtist();
			scase = AudioFileManager.buildFileName(scase, false, hierarchy);
			String parent = track.getSortName();
			parent = AudioFileManager.buildFileName(parent, false, hierarchy);
			String title = track.getSortAlbum();
			title = AudioFileManager.buildFileName(title, false, hierarchy);
			if(!ucase.equals("unknown")) {
				year = ucase;
			}
			if(!scase.equals("unknown")) {
				copyright = scase;
			}
			if(!parent.equals("unknown")) {
				name = parent;
			}
			if(!title.equals("unknown")) {
				composer = title;
			}
		}
		// Each value goes into the setter shown regardless of the setter's name: for example the
		// extension goes into setArtist, the padded track number into setGrouping and the source
		// path into setCodec. load then builds the returned formatter from this entry.
		final ProfileData entry = new ProfileData();
		entry.setId(profile.getName());
		entry.setTitle(artwork);
		entry.setArtist(extension);
		entry.setAlbum(profile.getTemplate());
		entry.setGenre(name);
		entry.setYear(year);
		entry.setComment(copyright);
		entry.setComposer(composer);
		entry.setGrouping(grouping);
		entry.setKind(kind);
		entry.setFormat(format);
		entry.setLocation(size);
		entry.setSize(bitrate);
		entry.setBitrate(author);
		entry.setDuration(type);
		entry.setRating(codec);
		entry.setPlayCount(album);
		entry.setCompilation(selected);
		entry.setSortKey(tracks);
		entry.setCodec(source);
		final PlaylistNameFormatter result = new PlaylistNameFormatter();
		result.load(entry);
		return result;
	}

	/**
	 * Builds the volume track.
	 *
	 * @param track the track
	 * @param profile the profile
	 * @param hierarchy the hierarchy
	 * @return the export result tag
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static PlaylistNameFormatter buildVolumeTrack(final ITTrack track, final ExportProfile profile, final boolean hierarchy) throws IOException {
		// Volume tracks carry their numbers as ints, so padInt is used. The track's library
		// location serves as source path and as the base for the extension.
		final String source = profile.getPlaylist().getParentKey();
		final String grouping = track.getLocation();
		// The play-order index is padded to the digit count of the maximum index, so a maximum of
		// 150 gives width 3.
		final String kind = ItunesLocator.padInt(track.getPlayOrderIndex(), Integer.toString(profile.getMaxIndex()).length());
		final String size = ItunesLocator.padInt(track.getTrackNumber(), Integer.toString(profile.getTrackCount()).length());
		// The reverse position counts from the end: with 12 tracks, track number 3 gives 12 - 3 +
		// 1 = 10, padded to width 2, the digit count of 12.
		final String format = ItunesLocator.padInt(profile.getTrackCount() - track.getTrackNumber() + 1, Integer.toString(profile.getTrackCount()).length());
		final String product = ItunesLocator.formatPadded(track.getTrackNumber(), profile.getTrackCount());
		final String bitrate = ItunesLocator.padInt(track.getDiscNumber(), 2);
		String artist = track.getArtist();
		artist = AudioFileManager.buildFileName(artist, false, hierarchy);
		String year = track.getAlbumArtist();
		year = AudioFileManager.buildFileName(year, false, hierarchy);
		String name = track.getName();
		name = AudioFileManager.buildFileName(name, false, hierarchy);
		String copyright = track.getGenre();
		copyright = AudioFileManager.buildFileName(copyright, false, hierarchy);
		String composer = track.getKindAsString();
		composer = AudioFileManager.buildFileName(composer, false, hierarchy);
		String author = AudioFileManager.buildFileName(track.getYear() + "", true, hierarchy);
		final String type = track.getTime();
		final String codec = track.getBitRate() + "";
		final String album = track.getKindAsString();
		final boolean selected = track.isEnabled();
		// As in buildItunesTrack, the extension is cut at the last '.' of the location with the
		// dot kept, and a location without a dot makes substring throw.
		String extension = grouping.substring(grouping.lastIndexOf('.'), grouping.length());
		if (!profile.getFormat().getConversion().equals("NONE") && AudioFileManager.getInstance().needsConversionFor(grouping, codec, album, profile.getFormat().getConversion(), profile.getFormat().getConversionRule())) {
			extension = AudioFileManager.getFileExtension(profile.getFormat().getConversion(), true);
		}
		if (profile.getFormat().isArtistArtistAlbum() && year.equals("unknown")) {
			year = artist;
		}
		// Sort attributes replace values as coded here: the sort album goes into artist, the sort
		// artist into the album-artist value, the sort name into name and the sort album artist
		// into the genre value. A sort value equal to 'unknown' leaves its target unchanged.
		if (profile.getFormat().isSortAttribute()) {
			String ucase = AudioFileManager.toFileName(track.getSortAlbum(), hierarchy);
			String scase = AudioFileManager.toFileName(track.getSortArtist(), hierarchy);
			String parent = AudioFileManager.toFileName(track.getSortName(), hierarchy);
			String title = AudioFileManager.toFileName(track.getSortAlbumArtist(), hierarchy);
			if(!ucase.equals("unknown")) {
				artist = ucase;
			}
			if(!scase.equals("unknown")) {
				year = scase;
			}
			if(!parent.equals("unknown")) {
				name = parent;
			}
			if(!title.equals("unknown")) {
				copyright = title;
			}
		}
		// Setter pairing as coded: the padded play-order index goes to setGrouping, the padded
		// track number to setKind, the kind text to setBitrate and the location to setCodec.
		final ProfileData entry = new ProfileData();
		entry.setId(profile.getName());
		entry.setTitle(source);
		entry.setArtist(extension);
		entry.setAlbum(profile.getTemplate());
		entry.setGenre(name);
		entry.setYear(artist);
		entry.setComment(year);
		entry.setComposer(copyright);
		entry.setGrouping(kind);
		entry.setKind(size);
		entry.setFormat(format);
		entry.setLocation(product);
		entry.setSize(bitrate);
		entry.setBitrate(composer);
		entry.setDuration(type);
		entry.setRating(codec);
		entry.setPlayCount(album);
		entry.setCompilation(selected);
		entry.setSortKey(author);
		entry.setCodec(grouping);
		final PlaylistNameFormatter result = new PlaylistNameFormatter();
		result.load(entry);
		return result;
	}

	/**
	 * Scan folder.
	 *
	 * @param folder the folder
	 * @param path   the path
	 * @param job the job
	 * @return the node index
	 */
	private NodeIndex scanFolder(File folder, File path, final SyncOptions job) {
		// The first call passes the same File object as folder and path, which marks the root.
		// Each recursive call passes a new File as path, so folder != path, an identity test, is
		// true for every subfolder, and its File becomes parent.
		NodeIndex index = new NodeIndex();
		File parent = null;
		boolean path_exists = true;
		if (folder != path) {
			path_exists = false;
			parent = folder;
		}
		// listFiles returns null when path is not a readable directory. Then nothing is scanned
		// and an empty index comes back.
		File[] files = path.listFiles();
		int ifile = 0;
		if (files != null) {
			// Sorting by pathname makes the numbering of stray files repeatable from run to run.
			Arrays.sort(files);
			for (final File aFile : files) {
				if (isCancelled()) {
					break;
				}
				if (aFile.isDirectory()) {
					// Subfolders named in the excluded list are skipped with all their contents.
					// Other subfolders are scanned recursively and their results merged in.
					if (!job.getExcluded().contains(aFile.getName())) {
						File fl = new File(aFile.getAbsolutePath());
						index.mergeFrom(scanFolder(aFile, fl, job));
					}
				} else if (parent != null && !job.getIncluded().contains(parent.getAbsolutePath().toLowerCase())) {
					if(!aFile.isHidden()) {
						try {
							// ifile is local to each call, so numbering restarts in every
							// subfolder. Stray files get numbers after the playlist's track count:
							// with count 12, the third stray file here gets 15. The number is used
							// up even when initFromFile then throws.
							ifile++;
							PlaylistNameFormatter result = new PlaylistNameFormatter();							
							result.initFromFile(job.getName(), job.getEntry().getKeyWithPath(), job.getPath(), job.getCount() + ifile, aFile);
							index.putNode(result.getFullPath(), result);
						} catch (final Exception ex) {

						}
					} 
					// Deletion runs only when noDeletion is off, and done is bumped for each stray
					// file. A hidden pass just counts the file as skip; otherwise it is deleted
					// unless keepFiles is set. A real or simulated delete also counts as skip,
					// while a failed delete shows an error and counts nothing more.
					if (!job.isEnabled()) {
						job.getCounts().incrementDone();
						if (!job.isHidden()) {
							boolean deleted = true;
							if (!keepFiles) {
								deleted = aFile.delete();
							}
							if (deleted) {
								ProgressReporter.getInstance().logEntry(job.isHidden(), "MESSAGE", this.messages.handler.getFileDeleteProgressText(job.getCounts().getDone(), job.getCounts().getCount(), aFile.getName()));
								if (this.verbose) {
									ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileDeleteProgressText(job.getCounts().getDone(), job.getCounts().getCount(), aFile.getName()));
								}
								job.getCounts().incrementSkip();
							} else {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(aFile.getName()), true);
							}		
						} else {
							job.getCounts().incrementSkip();
						}
						if (!job.isHidden()) {
							ProgressReporter.getInstance().updateProgressFrom(job.getTotals(), job.getCounts());
						}
					}	
				} else if (!job.getFilter().contains(aFile) && !job.getSorter().contains(aFile.getAbsolutePath().toLowerCase())) {
					if(!aFile.isHidden()) {
						try {
							ifile++;
							PlaylistNameFormatter result = new PlaylistNameFormatter();
							result.initFromFile(job.getName(), job.getEntry().getKeyWithPath(), job.getPath(), job.getCount() + ifile, aFile);
							index.putNode(result.getFullPath(), result);
						} catch (final Exception ex) {
	
						}
					}
					// Same deletion and counting rules as for files in unknown subfolders above.
					if (!job.isEnabled()) {
						job.getCounts().incrementDone();
						if (!job.isHidden()) {
							boolean deleted = true;
							if (!keepFiles) {
								deleted = aFile.delete();
							}
							if (deleted) {
								ProgressReporter.getInstance().logEntry(job.isHidden(), "MESSAGE", this.messages.handler.getFileDeleteProgressText(job.getCounts().getDone(), job.getCounts().getCount(), aFile.getName()));
								if (this.verbose) {
									ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileDeleteProgressText(job.getCounts().getDone(), job.getCounts().getCount(), aFile.getName()));
								}
								job.getCounts().incrementSkip();
							} else {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(aFile.getName()), true);
							}		
						} else {
							job.getCounts().incrementSkip();
						}
						if (!job.isHidden()) {
							ProgressReporter.getInstance().updateProgressFrom(job.getTotals(), job.getCounts());
						}
					}	
				}
			}
		}
		// After its files are handled, a subfolder left empty is removed unless the pass is
		// hidden, noDeletion is on or keepFiles is set. The root folder is never removed here,
		// because path_exists is true for it.
		if (!path_exists && !job.isHidden()) {
			if (parent != null) {
				if (!job.isEnabled()) {
					final File[] list = parent.listFiles();
					int i = 0;
					if (list != null) {
						i = list.length;
					}
					if (i == 0 && !keepFiles) {
						parent.delete();
					}
				}
			}
		}
		return index;
	}

	/**
	 * Removes the stale.
	 *
	 * @param folder the folder
	 * @param path the path
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 */
	private void removeStale(final File folder, final LineList path, final boolean hidden, final Counter strategy, final Counter done) {
		// Deletes every file under folder except those inside subfolders named in path, then
		// removes folders left empty.
		this.cleanFolder(folder, folder, path, hidden, strategy, done, false);
	}

	/**
	 * Removes the all stale.
	 *
	 * @param folder the folder
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 */
	private void removeAllStale(final File folder, final boolean hidden, final Counter strategy, final Counter done) {
		// Same as removeStale with nothing excluded, so the whole tree under folder is cleared.
		final LineList path = new LineList();
		this.cleanFolder(folder, folder, path, hidden, strategy, done, false);
	}

	/**
	 * Clean folder.
	 *
	 * @param folder the folder
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @param detect the detect
	 */
	private void cleanFolder(final File folder, final boolean hidden, final Counter strategy, final Counter done, final boolean detect) {
		final LineList path = new LineList();
		// Calls the full form with detect set, so no file is deleted. Only junk collection and
		// removal of folders that end up empty take place.
		this.cleanFolder(folder, folder, path, hidden, strategy, done, true);
	}

	/**
	 * Clean folder.
	 *
	 * @param folder the folder
	 * @param path the path
	 * @param folders the folders
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @param detect the detect
	 */
	private void cleanFolder(final File folder, final File path, final LineList folders, final boolean hidden, final Counter strategy, final Counter done, final boolean detect) {
		// parent is always folder. path_exists again tells the root call, where folder and path
		// are the same object, from the recursive calls.
		final File parent = folder;
		boolean path_exists = true;
		if (folder != path) {
			path_exists = false;
		}
		File[] files = path.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (final File aFile : files) {
				if (isCancelled()) {
					break;
				}
				if (aFile.isDirectory()) {
					// Subfolders whose name is in folders are left untouched. Every other
					// subfolder is handled before this folder's own emptiness check, so a tree can
					// be emptied bottom-up in one call: old/A/x.mp3 is deleted, then A is removed
					// as empty, then old.
					if (!folders.contains(aFile.getName())) {
						File fl = new File(aFile.getAbsolutePath());
						this.cleanFolder(aFile, fl, folders, hidden, strategy, done, detect);
					}
				} else {
					// With detect set no file is deleted or counted. The walk then only serves the
					// folder cleanup below.
					if (!detect) {
						done.incrementDone();
						if (!hidden) {
							boolean deleted = true;
							if (!keepFiles) {
								deleted = aFile.delete();
							}
							if (deleted) {
								ProgressReporter.getInstance().logEntry(hidden, "MESSAGE", this.messages.handler.getFileDeleteProgressText(done.getDone(), done.getCount(), aFile.getName()));
								if (this.verbose) {
									ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileDeleteProgressText(done.getDone(), done.getCount(), aFile.getName()));
								}
								// A simulated delete under keepFiles is logged and counted as skip
								// like a real one.
								done.incrementSkip();
							} else {
								ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorText(aFile.getName()), true);
							}
							ProgressReporter.getInstance().updateProgressFrom(strategy, done);
						} else {
							done.incrementSkip();
						}
					}
				}
			}
		}
		// The top folder and subfolders alike are left alone when keepFiles is set.
		if (!hidden && parent != null) {
			if (path_exists) {
				if (!keepFiles) {
					// collectJunkFiles runs before listFiles, so the entry count below is taken
					// after it.
					if (detect && path_exists) {
						AudioFileManager.getInstance().collectJunkFiles(parent.getAbsolutePath(), hidden);
					}
					final File[] list = parent.listFiles();
					int i = 0;
					if (list != null) {
						i = list.length;
					}
					// A folder is removed only when its listing has no entries. A null listing
					// also yields 0 here.
					if (i == 0) {
						parent.delete();
					}
				}
			} else if (!keepFiles) {
				if (detect && !path_exists) {
					AudioFileManager.getInstance().collectJunkFiles(parent.getAbsolutePath(), hidden);
				}
				final File[] list = parent.listFiles();
				int i = 0;
				if (list != null) {
					i = list.length;
				}
				if (i == 0) {
					parent.delete();
				}
			}
		}
	}

	/**
	 * Delete old playlists; only the first playlist of the list is handled.
	 *
	 * @param info the info
	 */
	public final void deleteOldPlaylists(final TagInfo info) {
		// locked acts as running, selected as verbose and visible as keepFiles. Only the first
		// playlist is handled.
		this.init(info.isLocked(), info.isSelected(), info.isVisible(), info.getRating());
		// locked acts as the running flag here: the counting pass bumps progress, and the deleting
		// pass takes its total from the rating counter.
		if (info.isLocked()) {
			info.getScore().incrementDone();
		} else {
			info.getScore().setTotal(info.getRating().getCount());
		}
		ProgressReporter.getInstance().setMaximum(0);
		if (true) {
			if (!info.getTitle().contains("/")) {
				info.setTitle("./");
			}
			if (!info.getTitle().endsWith("/")) {
				info.setTitle(info.getTitle() + "/");
			}
		} else if (!info.getTitle().endsWith("\\")) {
			info.setTitle(info.getTitle() + "\\");
		}
		// A raw iterator over the playlist list. When the list is empty, nothing is deleted and no
		// start or end entry is logged.
		final Iterator iterator = info.getPlaylist().iterator();
		if (iterator.hasNext()) {
			final PlaylistRef playlist = (PlaylistRef) iterator.next();
			ProgressReporter.getInstance().logEntry(info.isLocked(), "START", "Delete old playlist => " + playlist.getEntry().getKeyWithPath());
			File old = null;
			if (true) {
				// The old folder is the title plus the folder MusicPathTemplates names for the
				// parent dir when there is one, else the title plus the playlist's parent key.
				// Example: title './' and parent key 'Mix' give './Mix'.
				if (MusicPathTemplates.hasFolder(playlist.getParentDir())) {
					old = new File(info.getTitle() + MusicPathTemplates.getFolder(playlist.getParentDir()));
				} else {
					old = new File(info.getTitle() + playlist.getEntry().getParentKey());
				}
			} else if (MusicPathTemplates.hasFolder(playlist.getParentDir())) {
				old = new File(info.getTitle() + MusicPathTemplates.getFolder(playlist.getParentDir()));
			} else {
				old = new File(info.getTitle() + playlist.getEntry().getParentKey());
			}
			// Every file under the old folder is deleted and emptied folders are removed, the old
			// folder included. In a locked pass, files are only counted as skip.
			this.removeAllStale(old, info.isLocked(), info.getScore(), info.getRating());
			// The counting pass stores ok plus fail plus skip as the count the deleting pass will
			// use.
			if (info.isLocked()) {
				info.getRating().setCount(info.getRating().getOk() + info.getRating().getFail() + info.getRating().getSkip());
			}
			ProgressReporter.getInstance().logEntry(info.isLocked(), "END", "Delete old playlist => " + playlist.getEntry().getKeyWithPath());
		}
	}	

	/**
	 * Delete old playlist.
	 *
	 * @param record the record
	 */
	public final void deleteOldPlaylist(final ItemRecord record) {
		// isLocked is the running flag, isSelected the verbose flag and isVisible keepFiles.
		this.init(record.isLocked(), record.isSelected(), record.isVisible(), record.getRating());
		// Same pass handling as deleteOldPlaylists: the locked pass counts, and the other pass
		// takes its total from the rating counter.
		if (record.isLocked()) {
			record.getScore().incrementDone();
		} else {
			record.getScore().setTotal(record.getRating().getCount());
		}
		ProgressReporter.getInstance().logEntry(record.isLocked(), "START", "Delete old playlist => " + record.getProfile().getEntry().getKeyWithPath());
		ProgressReporter.getInstance().setMaximum(0);
		File old = null;
		if (true) {
			if (!record.getName().contains("/")) {
				record.setName("./");
			}
			if (!record.getName().endsWith("/")) {
				record.setName(record.getName() + "/");
			}
			// The old folder is chosen the same way as in deleteOldPlaylists, from the template
			// folder or the playlist's parent key.
			if (MusicPathTemplates.hasFolder(record.getProfile().getParentDir())) {
				old = new File(record.getName() + MusicPathTemplates.getFolder(record.getProfile().getParentDir()));
			} else {
				old = new File(record.getName() + record.getProfile().getEntry().getParentKey());
			}
		} else {
			if (!record.getName().endsWith("\\")) {
				record.setName(record.getName() + "\\");
			}
			if (MusicPathTemplates.hasFolder(record.getProfile().getParentDir())) {
				old = new File(record.getName() + MusicPathTemplates.getFolder(record.getProfile().getParentDir()));
			} else {
				old = new File(record.getName() + record.getProfile().getEntry().getParentKey());
			}
		}
		// Subfolders whose names are in record.getFolders() are kept. Every other file under the
		// old folder is deleted, and emptied folders are removed.
		this.removeStale(old, record.getFolders(), record.isLocked(), record.getScore(), record.getRating());
		// Only a deleting pass then walks the playlist's top folder with detect set. This removes
		// folders the deletion left empty without deleting further files.
		if (!record.isLocked()) {
			this.cleanFolder(new File(record.getName() + record.getProfile().getEntry().getTopDirKey()), record.isLocked(), record.getScore(), record.getRating(), true);
		}
		if (record.isLocked()) {
			// The counting pass records ok plus fail plus skip as the total for the deleting pass.
			record.getRating().setCount(record.getRating().getOk() + record.getRating().getFail() + record.getRating().getSkip());
		}
		ProgressReporter.getInstance().logEntry(record.isLocked(), "END", "Delete old playlist => " + record.getProfile().getEntry().getKeyWithPath());
	}

	/**
	 * Run copy jobs.
	 *
	 * @param jobs the jobs
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void runCopyJobs(final ExportJobList jobs, final boolean hidden, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException {
		// hidden carries the sync's running flag, so the counting pass skips all file work for
		// plain adds.
		if (!hidden) {
			copyNewTracks(jobs, strategy, done);
		}
	}

	/**
	 * Copy new tracks, in batches when multithreading is possible.
	 *
	 * @param added the added
	 * @param info the settings
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void copyNewTracksIfAllowed(final ExportJobList added, final ProfileSettings info, final boolean hidden, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException  {
		if (!hidden) {
			// A null or empty set does nothing.
			if (added != null && added.size() > 0) {
				// Batching also needs isRegistered on the message source and multithreading in the
				// settings. Otherwise copies run one at a time.
				if (this.messages.isRegistered() && info.isMultithreading()) {
					// The batched variants do not check keepFiles and delete or convert
					// unconditionally. That is why they are only chosen when keepFiles is false.
					// Only the first job's target format is checked; every job in one plan gets
					// the same target format.
					if (!this.keepFiles && !AudioFileManager.isLosslessFormat(added.get(0).getTargetFormat())) {
						copyNewTracksBatched(added, strategy, done);
					} else {
						copyNewTracks(added, strategy, done);
					}
				} else {
					copyNewTracks(added, strategy, done);
				}
			}
		}
	}

	/**
	 * Replace changed tracks if allowed.
	 *
	 * @param skipped the skipped
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void replaceChangedTracksIfAllowed(final ExportJobList skipped, final boolean hidden, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException {
		// Plain replacements always go one at a time; only the converted set can be batched.
		if (!hidden) {
			replaceChangedTracks(skipped, strategy, done);
		}
	}

	/**
	 * Replace changed tracks, in batches when multithreading is possible.
	 *
	 * @param skipped the skipped
	 * @param info the settings
	 * @param hidden the hidden
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void replaceChangedTracksChecked(final ExportJobList skipped, final ProfileSettings info, final boolean hidden, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException  {
		if (!hidden) {
			if (skipped != null && skipped.size() > 0) {
				// Same choice as copyNewTracksIfAllowed: registered, multithreading on, keepFiles
				// off and a first-job target format that is not lossless select the batched
				// helper.
				if (this.messages.isRegistered() && info.isMultithreading()) {
					if (!this.keepFiles && !AudioFileManager.isLosslessFormat(skipped.get(0).getTargetFormat())) {
						replaceChangedTracksBatched(skipped, strategy, done);
					} else {
						replaceChangedTracks(skipped, strategy, done);
					}
				} else {
					replaceChangedTracks(skipped, strategy, done);
				}
			}
		}
	}

	/**
	 * Copy new tracks.
	 *
	 * @param added the added
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void copyNewTracks(final ExportJobList added, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException {
		for (final ExportJob r : added) {
			if (isCancelled()) {
				break;
			}
			try {
				// done is bumped before the work, so every progress text for this job shows its
				// 1-based position in the counter.
				done.incrementDone();
				ProgressReporter.getInstance().logRun("MESSAGE", "Copy track (new one)");
				if (r.isConversion()) {
					ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileConversionProgressText(done.getDone(), done.getCount(), r.getSource().getFile().getName()));
					if (this.verbose) {
						ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileConversionProgressText(done.getDone(), done.getCount(), r.getSource().getFile().getName()));
					}
				}
				if (r.isResizeArtwork()) {
					ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileArtworkProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()) + " (" + r.getArtworkSize() + "px)");
					if (this.verbose) {
						ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileArtworkProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()));
					}
				}
				// Under keepFiles nothing is written, but the add message is still logged, so a
				// simulation lists every add.
				if (!this.keepFiles) {
					AudioFileManager.getInstance().convertFile(r.getSource(), r.getTargetFormat(), r.isConversion(), r.getArtworkSize(), r.isResizeArtwork());
				}
				ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileAddProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()));
				if (this.verbose) {
					ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileAddProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()));
				}
			} catch (final IOException ex) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(r.getSource().getFile().getName(), r.getSource().getTargetFile().getName()), true);
			} catch (final EncoderException ex2) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex2.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionErrorText(r.getSource().getFile().getName()), true);
			} catch (final UnsupportedFormatException ex3) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex3.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionFormatErrorText(r.getSource().getFile().getName()), true);
			} catch (final MetadataException ex4) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex4.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionMetaErrorText(r.getSource().getFile().getName()), true);
			} catch (final ArtworkException ex5) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex5.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getArtworkErrorText(r.getSource().getTargetFile().getName()), true);
			} catch (final NotEnoughSpaceException ex6) {
				throw ex6;
			} catch (final PermissionDeniedException ex7) {
				throw ex7;
			} catch (final FileException ex8) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex8.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(r.getSource().getFile().getName(), r.getSource().getTargetFile().getName()), true);
			}
			// Progress is updated after each job, whether it failed or not.
			ProgressReporter.getInstance().updateProgressFrom(strategy, done);
		}
	}

	/**
	 * Copy new tracks in parallel batches of five.
	 *
	 * @param added the added
	 * @param strategy the strategy
	 * @param done the done
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void copyNewTracksBatched(final ExportJobList added, final Counter strategy, final Counter done) throws NotEnoughSpaceException, PermissionDeniedException {
		// Jobs are gathered into batches: bcnt counts the current batch and check counts all jobs
		// seen. Example: 12 jobs run as batches of 5, 5 and 2, the last started because check
		// reaches the set size.
		int bcnt = 0;
		int check = 0;
		ExportJobList list = new ExportJobList();
		for (final ExportJob r : added) {
			// On cancel the loop ends at once, and jobs gathered since the last batch are not
			// started.
			if (isCancelled()) {
				break;
			}
			check++;
			bcnt++;
			done.incrementDone();
			// Each job keeps its own position, so the log after the batch can show it even though
			// done has moved on by then.
			r.setPosition(done.getDone());
			list.add(r);
			ProgressReporter.getInstance().logRun("MESSAGE", "Copy track (new one)");
			if (r.isConversion()) {
				ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileConversionProgressText(done.getDone(), done.getCount(), r.getSource().getFile().getName()));
				if (this.verbose) {
					ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileConversionProgressText(done.getDone(), done.getCount(), r.getSource().getFile().getName()));
				}
			}
			if (r.isResizeArtwork()) {
				ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileArtworkProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()) + " (" + r.getArtworkSize() + "px)");
				if (this.verbose) {
					ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileArtworkProgressText(done.getDone(), done.getCount(), r.getSource().getTargetFile().getName()));
				}
			}
			if (bcnt == 5 || check >= added.size()) {
				// runExportTasks starts the batch and waits up to its time limit. Only results
				// that arrived by then are reported here.
				final ResultMap values = runExportTasks(list);
				for (final ExportResult result : values.getResults()) {
					if (result.getStatus().equals("OK")) {
						ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileAddProgressText(result.getTrack().getPosition(), done.getCount(), result.getTrack().getSource().getTargetFile().getName()));
						if (this.verbose) {
							ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileAddProgressText(result.getTrack().getPosition(), done.getCount(), result.getTrack().getSource().getTargetFile().getName()));
						}
					} else if (result.getError() instanceof IOException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(result.getTrack().getSource().getFile().getName(), result.getTrack().getSource().getTargetFile().getName()), true);
					} else if (result.getError() instanceof EncoderException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionErrorText(result.getTrack().getSource().getFile().getName()), true);
					} else if (result.getError() instanceof UnsupportedFormatException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionFormatErrorText(result.getTrack().getSource().getFile().getName()), true);
					} else if (result.getError() instanceof MetadataException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionMetaErrorText(result.getTrack().getSource().getFile().getName()), true);
					} else if (result.getError() instanceof ArtworkException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getArtworkErrorText(result.getTrack().getSource().getTargetFile().getName()), true);
					} else if (result.getError() instanceof NotEnoughSpaceException) {
						throw (NotEnoughSpaceException) result.getError();
					} else if (result.getError() instanceof PermissionDeniedException) {
						throw (PermissionDeniedException) result.getError();
					} else if (result.getError() instanceof FileException) {
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
						ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(result.getTrack().getSource().getFile().getName(), result.getTrack().getSource().getTargetFile().getName()), true);
					}
					// Progress is updated once per reported result.
					ProgressReporter.getInstance().updateProgressFrom(strategy, done);
				}
				// A new list is made for the next batch rather than clearing the one just handed
				// to the tasks.
				bcnt = 0;
				list = new ExportJobList();
			}
		}
	}

	/**
	 * Replace changed tracks.
	 *
	 * @param changed the changed
	 * @param job   the job
	 * @param label the label
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void replaceChangedTracks(final ExportJobList changed, final Counter job, final Counter label) throws NotEnoughSpaceException, PermissionDeniedException {
		for (final ExportJob c : changed) {
			if (isCancelled()) {
				break;
			}
			try {
				// label is the counter that gets done bumped; job supplies the totals for the
				// progress update.
				label.incrementDone();
				ProgressReporter.getInstance().logRun("MESSAGE", "Remove track (changed)");
				// The old target is deleted first, so if the conversion below then fails, no
				// target file is left for this track. Under keepFiles neither step touches the
				// disk.
				if (!this.keepFiles) {
					c.getSource().getTargetFile().delete();
				}
				ProgressReporter.getInstance().logRun("MESSAGE", "Copy track (changed)");
				if (c.isConversion()) {
					ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileConversionProgressText(label.getDone(), label.getCount(), c.getSource().getFile().getName()));
					if (this.verbose) {
						ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileConversionProgressText(label.getDone(), label.getCount(), c.getSource().getFile().getName()));
					}
				}
				if (c.isResizeArtwork()) {
					ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileArtworkProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()) + " (" + c.getArtworkSize() + "px)");
					if (this.verbose) {
						ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileArtworkProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()));
					}
				}
				if (!this.keepFiles) {
					AudioFileManager.getInstance().convertFile(c.getSource(), c.getTargetFormat(), c.isConversion(), c.getArtworkSize(), c.isResizeArtwork());
				}
				ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileAddProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()));
				if (this.verbose) {
					ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileAddProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()));
				}
			} catch (final IOException ex) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(c.getSource().getFile().getName(), c.getSource().getTargetFile().getName()), true);
			} catch (final EncoderException ex2) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex2.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionErrorText(c.getSource().getFile().getName()), true);
			} catch (final UnsupportedFormatException ex3) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex3.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionFormatErrorText(c.getSource().getFile().getName()), true);
			} catch (final MetadataException ex4) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex4.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionMetaErrorText(c.getSource().getFile().getName()), true);
			} catch (final ArtworkException ex5) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex5.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getArtworkErrorText(c.getSource().getTargetFile().getName()), true);
			} catch (final NotEnoughSpaceException ex6) {
				throw ex6;
			} catch (final PermissionDeniedException ex7) {
				throw ex7;
			} catch (final FileException ex8) {
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(ex8.getMessage()), true);
				ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(c.getSource().getFile().getName(), c.getSource().getTargetFile().getName()), true);
			}
			// Progress is updated after each replacement, whether it failed or not.
			ProgressReporter.getInstance().updateProgressFrom(job, label);
		} 
	}

	/**
	 * Replace changed tracks in parallel batches of five.
	 *
	 * @param rew the rew
	 * @param job the job
	 * @param label the label
	 * @throws NotEnoughSpaceException the not enough space exception
	 * @throws PermissionDeniedException the permission denied exception
	 */
	private void replaceChangedTracksBatched(final ExportJobList rew, final Counter job, final Counter label) throws NotEnoughSpaceException, PermissionDeniedException {
		// Uses the same batch size of five as copyNewTracksBatched, but each target is deleted as
		// its job is gathered, before the batch starts.
		int bcnt = 0;
		int check = 0;
		ExportJobList list = new ExportJobList();
		for (final ExportJob c : rew) {
			// The targets of gathered jobs are already deleted, so on cancel the gathered batch
			// still runs.
			if (isCancelled() && list.isEmpty()) {
				break;
			}
			check++;
			bcnt++;
			label.incrementDone();
			// The position stored on the job is what the result log shows after the batch.
			c.setPosition(label.getDone());
			list.add(c);
			ProgressReporter.getInstance().logRun("MESSAGE", "Remove track (changed)");
			c.getSource().getTargetFile().delete();
			ProgressReporter.getInstance().logRun("MESSAGE", "Copy track (changed)");
			if (c.isConversion()) {
			  ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileConversionProgressText(label.getDone(), label.getCount(), c.getSource().getFile().getName()));
				if (this.verbose) {					
					ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileConversionProgressText(label.getDone(), label.getCount(), c.getSource().getFile().getName()));
				}
			}
			if (c.isResizeArtwork()) {
			  ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileArtworkProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()) + " (" + c.getArtworkSize() + "px)");
				if (this.verbose) {
				  ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileArtworkProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()));
				}
			}
			// A cancel also starts the gathered batch at once. Example: a cancel during job 3 of a
			// batch runs jobs 1 to 3 now, and the next iteration finds the list empty and stops.
			if (bcnt == 5 || check >= rew.size() || isCancelled()) {
				final ResultMap values = runExportTasks(list);
				for (final ExportResult result : values.getResults()) {
					if (result.getStatus().equals("OK")) {
            ProgressReporter.getInstance().logEntry(false, "MESSAGE", this.messages.handler.getFileAddProgressText(result.getTrack().getPosition(), label.getCount(), result.getTrack().getSource().getTargetFile().getName()));
						if (this.verbose) {
              ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileAddProgressText(result.getTrack().getPosition(), label.getCount(), result.getTrack().getSource().getTargetFile().getName()));
						}
					} else if (result.getError() instanceof IOException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(result.getTrack().getSource().getFile().getName(), result.getTrack().getSource().getTargetFile().getName()), true);
          } else if (result.getError() instanceof EncoderException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionErrorText(result.getTrack().getSource().getFile().getName()), true);
          } else if (result.getError() instanceof UnsupportedFormatException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionFormatErrorText(result.getTrack().getSource().getFile().getName()), true);
          } else if (result.getError() instanceof MetadataException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getConversionMetaErrorText(result.getTrack().getSource().getFile().getName()), true);
          } else if (result.getError() instanceof ArtworkException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getArtworkErrorText(result.getTrack().getSource().getTargetFile().getName()), true);
          } else if (result.getError() instanceof NotEnoughSpaceException) {
						throw (NotEnoughSpaceException) result.getError();
					} else if (result.getError() instanceof PermissionDeniedException) {
						throw (PermissionDeniedException) result.getError();
					} else if (result.getError() instanceof FileException) {
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getErrorText(result.getError().getMessage()), true);
            ProgressReporter.getInstance().showErrorStatus(this.messages.handler.getFileErrorArrowText(result.getTrack().getSource().getFile().getName(), result.getTrack().getSource().getTargetFile().getName()), true);
          }
					// Progress is updated once per reported result, as in the copy variant.
					ProgressReporter.getInstance().updateProgressFrom(job, label);
				}
				bcnt = 0;
				list = new ExportJobList();
			}
		}
	}	

	/**
	 * Rename tracks.
	 *
	 * @param changed the changed
	 * @param hidden the hidden
	 * @param job   the job
	 * @param label the label
	 */
	private void renameTracks(final ExportJobList changed, final boolean hidden, final Counter job, final Counter label) {
		// Pass-through to renameTracksNow with the same arguments.
		renameTracksNow(changed, hidden, job, label);
	}

	/**
	 * Rename tracks now.
	 *
	 * @param changed the changed
	 * @param hidden the hidden
	 * @param job   the job
	 * @param label the label
	 */
	private void renameTracksNow(final ExportJobList changed, final boolean hidden, final Counter job, final Counter label) {
		for (final ExportJob c : changed) {
			if (isCancelled()) {
				break;
			}
			// In the counting pass renames are skipped without touching done.
			if (!hidden) {
			  label.incrementDone();
				ProgressReporter.getInstance().logRun("MESSAGE", "Rename track (changed)");
        if (!this.keepFiles) {
          // The matched file is moved onto the target name. Besides logRun, the progress text goes
          // only to the status area, in verbose mode.
          c.getSource().getMatchedFile().renameTo(c.getSource().getTargetFile());
        }
				if (this.verbose) {
				  ProgressReporter.getInstance().showInfoStatus(this.messages.handler.getFileChangeProgressText(label.getDone(), label.getCount(), c.getSource().getTargetFile().getName()));
				}
				ProgressReporter.getInstance().updateProgressFrom(job, label);
			}
		}
	}

	/**
	 * Runs the export tasks of a batch in parallel and waits until all are done or the time limit is reached.
	 *
	 * @param batch the batch
	 * @return the results
	 */
	private static ResultMap runExportTasks(final ExportJobList batch) {
		// Each job runs on its own started task and nothing joins those threads. The loop polls
		// every 500 ms until every job has reported into values or the elapsed time reaches the
		// estimateTimeLimit value, which is used as the limit in milliseconds. With a limit of
		// 3000 there are at most six polls, about 3 s. Tasks still running at the limit keep
		// running, but their results are not in the map the caller reads.
		final int size = ExportTask.estimateTimeLimit(batch);
		final ResultMap values = new ResultMap();
		for(final ExportJob job : batch) {
			// Each task gets the shared result map. The wait loop below compares that map's count
			// with the batch size.
			final ExportTask task = new ExportTask(job, values);
			task.start();
		}
		int count = 0;
		do {
			try {
				Thread.sleep(500);
				count += 500;
			} catch (final InterruptedException ex) {
				// An interrupt also counts as 500 ms, so an interrupted wait still reaches the
				// limit instead of running longer.
				count += 500;
			}
		}
		while (values.count() != batch.size() && count < size);
		return values;
	}

	/**
	 * Embed artwork.
	 *
	 * @param result the result
	 * @param info the settings
	 * @return true, if embed artwork
	 */
	private boolean embedArtwork(final PlaylistNameFormatter result, final ProfileSettings info) {
		// embed starts false, so an artwork error yields false after logging. The error is shown
		// in the status area only in verbose mode.
		boolean embed = false;
		try {
			// isArtworkBigger compares the track against the configured artwork dimension. Its
			// result becomes the job's setResizeArtwork value.
			embed = AudioFileManager.getInstance().isArtworkBigger(result, info.getArtworkDimension());
		} catch (final ArtworkException ex) {
			ProgressReporter.getInstance().logEntry(false, "MESSAGE", "Artwork-Error: " + result.getTargetFile().getName() + " (" + ex.getMessage() + ")");
			if (this.verbose) {
				ProgressReporter.getInstance().showErrorStatus("Artwork-Error: " + result.getTargetFile().getName() + " (" + ex.getMessage() + ")", true);
			}
		}
		return embed;
	}
	
}
