package app.sync;

import static org.junit.jupiter.api.Assertions.*;

import app.main2.ProgressReporter;
import app.playlist.LibraryEntry;
import app.profile.ProfileSettings;
import app.support.ItunesLocator;
import app.tree.MainFrame;
import app.ui.AppDialogs;
import de.cytefen.script.AppleScriptRunner;
import de.cytefen.script.TrackInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** iTunes read through the program's own AppleScript code, from a library the test writes. */
class SyncEngineTest {

	@TempDir
	static Path dir;

	static Path song;

	@BeforeAll
	static void library() throws Exception {
		song = Files.createFile(dir.resolve("a song.mp3"));
		// Shared by both tracks; JSON numbers such as bit rate 256 come back as text, and location
		// is the absolute path of a real empty file.
		String t = "\"sort name\": \"Song, A\", \"sort artist\": \"Band\", \"sort album artist\": \"Band\", \"sort album\": \"\", "
				+ "\"genre\": \"Pop\", \"time\": \"3:25\", \"disc number\": 1, \"bit rate\": 256, \"kind\": \"MPEG audio file\", "
				+ "\"year\": 1999, \"album artist\": \"The Band\", \"album\": \"First\", \"location\": \"" + song + "\"";
		Files.writeString(dir.resolve("library.json"), "{\"tracks\": {"
				+ "\"t1\": {\"name\": \"A Song\", \"artist\": \"The Band\", \"track number\": 3, \"enabled\": 1, " + t + "},"
				+ "\"t2\": {\"name\": \"Off\", \"artist\": \"The Band\", \"track number\": 4, \"enabled\": 0, " + t + "}},"
				+ "\"playlists\": [{\"name\": \"Library\", \"special kind\": \"Library\", \"tracks\": [\"t1\", \"t2\"]},"
				+ "{\"name\": \"Mixes\", \"special kind\": \"folder\", \"tracks\": [\"t1\", \"t2\"]},"
				+ "{\"name\": \"Night\", \"parent\": \"Mixes\", \"tracks\": [\"t1\", \"t2\"]}]}");
		System.setProperty("itunes.library", dir.resolve("library.json").toString());
		System.setProperty("user.home", dir.toString());
		ItunesLocator.detectItunesPath();
		SyncView view = new SyncView();
		ProgressReporter.create(new AppDialogs(), new MainFrame(view), view, ItunesLocator.getInstance());
	}

	@Test
	void thePlaylistTreeWithFoldersAndParents() {
		SyncEngine engine = SyncEngine.getInstance();
		assertTrue(engine.isReady());
		assertEquals(List.of("Library", "Mixes", "Night"), List.copyOf(engine.getTrackList()));
		assertTrue(engine.getTreeMap().get("Library").isFolder());
		assertTrue(engine.getTreeMap().get("Mixes").isFolder());
		LibraryEntry night = engine.getTreeMap().get("Night");
		assertFalse(night.isFolder());
		assertEquals("Mixes/Night", night.getKeyWithPath());
		assertEquals("Mixes/", engine.lookupValue("Night"));
	}

	@Test
	void aPlaylistsTracksWithAllSeventeenColumns() throws Exception {
		AppleScriptRunner runner = AppleScriptRunner.getInstance();
		// With true as the last argument the sort name comes filled as "Song, A"; the same call
		// with false gives it as an empty string.
		runner.loadPlaylistContent("Night", false, true);
		List<TrackInfo> tracks = runner.getTracks();
		assertEquals(2, tracks.size());
		TrackInfo first = tracks.get(0);
		assertEquals("A Song", first.getName());
		assertEquals("Song, A", first.getSortName());
		assertEquals("3", first.getTrackNumber());
		assertEquals("256", first.getBitRate());
		assertEquals(song.toString(), first.getFolderPath());
		assertTrue(first.isEnabled());
		assertFalse(tracks.get(1).isEnabled());
	}

	@Test
	void aPlaylistsTracksWithoutTheSortColumns() throws Exception {
		AppleScriptRunner runner = AppleScriptRunner.getInstance();
		runner.loadPlaylistContent("Night", false, false);
		List<TrackInfo> tracks = runner.getTracks();
		assertEquals("", tracks.get(0).getSortName());
		assertEquals("MPEG audio file", tracks.get(0).getKind());
		assertEquals(song.toString(), tracks.get(0).getFolderPath());
		assertFalse(tracks.get(1).isEnabled());
	}

	/** iTunes answers the column read with an empty list when it cannot read the playlist in one go; the per-track script then runs. */
	@Test
	void thePerTrackFallbackNumbersTheTracksOverThePlaylist() throws Exception {
		AppleScriptRunner runner = AppleScriptRunner.getInstance();
		// Swaps the runner's private engine for a proxy that answers the column script with an
		// empty list and passes every other call to the real engine, forcing the per-track script.
		Field f = AppleScriptRunner.class.getDeclaredField("scriptEngine");
		f.setAccessible(true);
		ScriptEngine engine = (ScriptEngine) f.get(runner);
		f.set(runner, Proxy.newProxyInstance(ScriptEngine.class.getClassLoader(), new Class<?>[] { ScriptEngine.class }, (p, m, args) -> {
			if (m.getName().equals("eval") && String.valueOf(args[0]).contains("of every track in playlist")) {
				return new ArrayList<Object>();
			}
			try {
				return m.invoke(engine, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}));
		try {
			for (boolean runFast : new boolean[] { true, false }) {
				// Both last-argument values take the fallback; of two tracks the first is 1 from
				// the start and 2 from the end, and the second is 2 and 1.
				runner.loadPlaylistContent("Night", false, runFast);
				// position and reverse position
				assertEquals(List.of("1/2", "2/1"), runner.getTracks().stream().map(t -> t.getPosition() + "/" + t.getReversePosition()).toList());
			}
		} finally {
			// The runner is shared by every test, so the real engine goes back even when an
			// assertion fails; otherwise later reads would get empty columns.
			f.set(runner, engine);
		}
	}

	@Test
	void aPlaylistThatIsNotInITunesStopsTheSync() {
		SyncRequest request = new SyncRequest();
		request.setLabel(dir.toString());
		request.setEntry(new LibraryEntry("Gone", "", "none"));
		request.setPath("Playlist/Song");
		request.setRunning(true);
		request.setStrings(new ProfileSettings());
		request.setCounter(new Counter());
		request.setProgress(new Counter());
		request.setCaption(new Caption());
		// Gone is not among the library's playlists, so syncPlaylist throws with the handler's
		// not-found text.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new PlaylistSyncer(SyncEngine.getInstance()).syncPlaylist(request));
		assertEquals(ItunesLocator.getInstance().handler.getPlaylistNotFoundText(), e.getMessage());
	}
}
