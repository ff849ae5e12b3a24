/*
 * Singleton that reaches iTunes, builds a name-indexed map of playlists and a de-duplicated list
 * of playlist names, and caches both. The constructor connects a script runner only on macOS when
 * iTunes is not turned off, and sets ready only if that succeeds. getTreeMap and getTrackList
 * build their result on the first call and then return the cached object. Building the map also
 * refills the cached name list as a side effect. Failures while querying are swallowed, so callers
 * get empty or partial results rather than exceptions.
 */
package app.sync;

import app.support.ItunesLocator;
import app.playlist.EntryIndex;
import app.playlist.LibraryEntry;
import app.playlist.UniqueStringList;
import de.cytefen.script.AppleScriptRunner;
import de.cytefen.model.PlaylistInfo;
import de.cytefen.model.PlaylistInfoList;
import de.zentador.itunes.ITunesBridge;
import javax.script.ScriptException;

/**
 * iTunes automation engine.
 * Automates Itunes with AppleScript on a Mac, and with the Psy.Itunes API as an alternative
 */
public final class SyncEngine {
	private static SyncEngine instance;

	public ItunesLocator session;
	
	public ITunesBridge psyBridge = null;
	
	public AppleScriptRunner scriptBridge = null;
	
	private EntryIndex treeMap = null;

	private UniqueStringList trackList = null;

	private boolean ready = false;
	
	/**
	 * Created lazily on the first call; every later call returns the same engine.
	 */
	public static SyncEngine getInstance() {
		if (instance == null) instance = new SyncEngine();
		return instance;
	}
	
	/**
	 * False when not on macOS, when iTunes is turned off, or when getting the script runner threw.
	 */
	public final boolean isReady() {
		return ready;
	}

	/**
	 * Passes the flag to the script runner; nothing happens when it is null, and exceptions are
	 * printed rather than thrown.
	 */
	public final void quitItunes(boolean val) {
		try {
			if (true) { // AppleScript
				if (this.scriptBridge != null) this.scriptBridge.quitItunes(val);
			} else if (this.psyBridge != null) { // Psy-Itunes
				this.psyBridge.quit(val);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private UniqueStringList buildTrackList() {
		UniqueStringList trackNames = new UniqueStringList();
		
		try {
			if (true) { // AppleScript
				try {
					// On a script error, the empty list created above is kept.
					trackNames = this.scriptBridge.getPlaylistNames();
				} catch (ScriptException ignore) {
					// givedown
				}
			} else { // Psy-Itunes
				for (int i = 1; i <= this.psyBridge.getPlaylistCount(); i++) trackNames.add(this.psyBridge.getPlaylistName(i));
			}
			// Duplicate names collapse to one entry, so two playlists both called "Mix" appear
			// once.
			trackNames.removeDuplicates();
		} catch (Exception ignore) {
			// givedown
		}
		this.trackList = trackNames;
		return trackNames;
	}
	
	public final EntryIndex buildTreeMap() {
		PlaylistInfoList ids;
		String trackName;
		EntryIndex map = new EntryIndex();
		UniqueStringList trackNames = null;
		
		if (true) { // AppleScript
			try {
				ids = collectIds();
				for (final PlaylistInfo entry : ids) {
					// Each entry keeps the name, path and special kind as reported by the script
					// runner's playlist query.
					map.put(entry.getName(), new LibraryEntry(entry.getName(), entry.getPath(), entry.getSpecialKind()));
				}
			} catch (Exception ex) {
				// givedown
			}
		} else { // Psy-Itunes
			try {
				trackNames = collectTrackNames();
				for (final String aTrackName : trackNames) {
					trackName = aTrackName;
					String path = this.psyBridge.getPlaylistPath(trackName);
					String specialKind = this.psyBridge.getSpecialKind(trackName);
					map.put(trackName, new LibraryEntry(trackName, path, specialKind));
				}
			} catch (Exception ex) {
				// givedown
			}
		}
		// A failure partway through leaves a partial map, which is still cached and returned.
		this.treeMap = map;
		return map;
	}

	public final String lookupValue(String key) {
		String val = "";
		try {
			// Any exception from the lookup or from getKey leaves val as the empty string, so
			// callers cannot tell a failure from an empty value.
			val = getTreeMap().get(key).getKey();
		} catch (Exception ignore) {
			// givedown
		}
		return val;
	}

	public final EntryIndex getTreeMap() {
		// Builds only once; an empty map from a failed build is cached too, so later calls do not
		// retry.
		if (this.treeMap == null) buildTreeMap();
		return this.treeMap;
	}
	
	public final UniqueStringList getTrackList() {
		// buildTreeMap may already have filled this through collectIds, in which case that list is
		// returned without another query.
		if (this.trackList == null) buildTrackList();
		return this.trackList;
	}

	/**
	 * Build playlist names
	 */
	private UniqueStringList collectTrackNames() {
		UniqueStringList trackNames = new UniqueStringList();
		try {
			for (int i = 1; i <= this.psyBridge.getPlaylistCount(); i++) trackNames.add(this.psyBridge.getPlaylistName(i));
			trackNames.removeDuplicates();
		} catch (Exception ignore) {
			// givedown
		}
		this.trackList = trackNames;
		return trackNames;
	}

	/**
	 * Build playlist IDs
	 */
	private PlaylistInfoList collectIds() {
		PlaylistInfoList ids = new PlaylistInfoList();
		UniqueStringList trackNames = new UniqueStringList();
		try {
			// Names are taken from the same reply, so the cached name list matches the map built
			// from these entries.
			ids = this.scriptBridge.getPlaylists();
			for (final PlaylistInfo imap : ids) trackNames.add(imap.getName());
			trackNames.removeDuplicates();
		} catch (Exception ignore) {
			// givedown
		}
		this.trackList = trackNames;
		return ids;
	}

	private SyncEngine() { // singleton
		this.session = ItunesLocator.getInstance();
		// Outside macOS, or with iTunes turned off, no bridge is created and ready stays false.
		if (ItunesLocator.isMacOs() && !ItunesLocator.isItunesTurnedOff()) {
			try {
				if (true) {
					this.scriptBridge = AppleScriptRunner.getInstance();
				} else {
					this.psyBridge = new ITunesBridge();
				}
				this.ready = true;
			} catch (Exception ignore) {
				// givedown
			}
		}
	}
}
