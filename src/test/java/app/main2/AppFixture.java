/*
 * Static helpers for tests that start the whole program through ISyncer.main and work its main
 * window. start must run first: it sets user.home and itunes.library, writes the library JSON and
 * a settings file, launches the program, then finds the MainFrame and its presenter. Other helpers
 * reach private fields of the frame by name through field, click controls on the event thread, run
 * a sync to the end and read the log text. All state is held in static fields, so the fixture
 * serves one running program at a time.
 */
package app.main2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.playlist.PlaylistRef;
import app.playlist.PlaylistRefList;
import app.profile.ProfileManager;
import app.profile.ProfileSettings;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.sync.SyncView;
import app.tree.MainFrame;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

import main.ISyncer;

/**
 * Starts the program as its users do (main.ISyncer) in a home folder of its own, on an iTunes
 * library the test writes, and works its main window through the window's own controls.
 */
final class AppFixture {

	static final String MUSIC = Path.of("stubs/itunes/library/Music").toAbsolutePath().toString();

	static Path home;
	static MainFrame frame;
	static SyncView view;

	/** The tracks of the example library, as "id" : {AppleScript properties}. */
	static String track(String id, String name, String artist, String album, int number, String kind, String file) {
		// Values are inserted between quotes as given. The album artist repeats the artist, and
		// the location is MUSIC joined to file with '/'. For LOW_WATER this begins "t1": {"name":
		// "Low Water", ...
		return "\"" + id + "\": {\"name\": \"" + name + "\", \"artist\": \"" + artist + "\", \"album artist\": \"" + artist
				+ "\", \"album\": \"" + album + "\", \"sort name\": \"\", \"sort artist\": \"\", \"sort album artist\": \"\", "
				+ "\"sort album\": \"\", \"genre\": \"Pop\", \"time\": \"0:02\", \"track number\": " + number
				+ ", \"disc number\": 1, \"bit rate\": 128, \"kind\": \"" + kind + "\", \"enabled\": 1, \"year\": 2021, "
				+ "\"location\": \"" + MUSIC + "/" + file + "\"}";
	}

	static final String LOW_WATER = track("t1", "Low Water", "The Harbour Lights", "Morning Tide", 1, "MPEG audio file", "The Harbour Lights/Morning Tide/01 Low Water.mp3");
	static final String DUST = track("t2", "Dust and Iron", "Elsa Varga", "Copper Roads", 1, "AAC audio file", "Elsa Varga/Copper Roads/01 Dust and Iron.m4a");
	static final String CARRIER = track("t3", "Carrier", "Quartz Array", "Night Signals", 1, "AIFF audio file", "Quartz Array/Night Signals/01 Carrier.aif");

	/** Writes the library: one playlist "Road Trip" holding the given tracks (ids t1, t2, ...). */
	static void library(String... tracks) throws Exception {
		StringBuilder ids = new StringBuilder();
		for (String t : tracks) {
			// The id is everything before the first ':', quotes included. For LOW_WATER that is
			// "t1" with its quotes, so two tracks give "t1", "t2".
			ids.append(ids.length() == 0 ? "" : ", ").append(t.substring(0, t.indexOf(':')));
		}
		// home is dir/home, so its sibling is dir/library.json, the same file start points
		// itunes.library at. This means home must be set before this runs.
		Files.writeString(home.resolveSibling("library.json"), "{\"tracks\": {" + String.join(", ", tracks)
				+ "}, \"playlists\": [{\"name\": \"Road Trip\", \"tracks\": [" + ids + "]}]}");
	}

	/** A profile syncing "Road Trip" by the template, with the program's defaults otherwise. */
	static ProfileSettings profile(String name, String template) {
		// Starts from whatever loadSettings returns for the name, then replaces the playlist
		// entries, conversion and playlist type.
		ProfileSettings p = ProfileManager.getInstance().loadSettings(name);
		p.setProfileName(name);
		PlaylistRefList lists = new PlaylistRefList();
		// The single entry is "Road Trip", with the template as its parent dir.
		PlaylistRef ref = new PlaylistRef("Road Trip", "");
		ref.setParentDir(template);
		lists.add(ref);
		p.setPlaylistEntries(lists);
		p.setConversion("NONE");
		p.setPlaylistType("m3u");
		return p;
	}

	static void save(ProfileSettings p) {
		ProfileManager.getInstance().saveProfile(p, true, false);
	}

	/** Starts the program, with the language chosen and the update check not yet due. */
	static void start(Path dir, String... tracks) throws Exception {
		home = dir.resolve("home");
		System.setProperty("user.home", home.toString());
		System.setProperty("itunes.library", dir.resolve("library.json").toString());
		library(tracks);
		ItunesLocator.detectItunesPath();
		Files.createDirectories(Path.of(SettingsManager.getSettingsFolder()));
		// Written before main, so the program starts with language EN, no update check due and
		// closeITunes off.
		Files.writeString(Path.of(SettingsManager.getSettingsFolder(), "settings.json"),
				"{\"lastLanguage\": \"EN\", \"nextUpdateCheck\": \"2999-01-01\", \"closeITunes\": false}");
		Files.createDirectories(Path.of(ProfileManager.getProfilesDirectory()));
		ISyncer.main(new String[0]);
		// get throws NoSuchElementException when no MainFrame exists after main returns.
		frame = (MainFrame) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MainFrame).findFirst().get();
		view = field(frame, "presenter");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Class<?> c = owner.getClass();
		// Walks up through superclasses until one declares the name. If none does, c becomes null
		// and the next loop test throws NullPointerException.
		while (c.getDeclaredFields().length == 0 || Arrays.stream(c.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
			c = c.getSuperclass();
		}
		Field f = c.getDeclaredField(name);
		// Needed because the fields read this way are private.
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	static void click(String control) throws Exception {
		AbstractButton b = field(frame, control);
		// invokeAndWait runs the click's listeners on the event thread and waits until they have
		// returned.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** Chooses profile ("" as when there is none) and destination, presses Start and returns when the run is over. */
	static void sync(String profile, File dest) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// An empty profile gives the frame an empty list, as when no profiles exist.
			frame.setProfiles(profile.isEmpty() ? new ArrayList<>() : ProfileManager.getInstance().getProfileNames());
			frame.selectProfile(profile);
			frame.setPath(dest.getPath());
		});
		click("startButton");
		// Reads the SyncManager from the first action listener's "target" field, then reads its
		// "worker". get blocks until the background run ends and rethrows any failure wrapped in
		// ExecutionException.
		SyncManager manager = field(((AbstractButton) field(frame, "startButton")).getActionListeners()[0], "target");
		SwingWorker<?, ?> worker = field(manager, "worker");
		worker.get();
		// Polls every 10 ms, up to 500 times (about 5 s), until abort is over and Start is enabled
		// again. Running out of attempts does not fail; the helper just goes on.
		for (int i = 0; i < 500 && (view.isAborting() || !((AbstractButton) field(frame, "startButton")).isEnabled()); i++) {
			Thread.sleep(10);
		}
		// An empty task flushes events already queued, such as log updates posted by the run.
		SwingUtilities.invokeAndWait(() -> { });
	}

	static void option(String box, boolean on) throws Exception {
		// A click toggles the box, so clicking happens only when the state differs; asking for the
		// current state does nothing.
		if (((AbstractButton) field(frame, box)).isSelected() != on) {
			click(box);
		}
	}

	static String log() throws Exception {
		JTextComponent area = field(frame, "logArea");
		return area.getDocument().getText(0, area.getDocument().getLength());
	}

	static String counted(int added, int changed, int deleted) {
		// The counter text comes from the loaded handler, so assertions match whatever language is
		// active.
		return ItunesLocator.getInstance().handler.getSyncCounterText(added, changed, deleted);
	}

	static String text(String key) {
		return ItunesLocator.getInstance().handler.getText(key);
	}

	static void assertLogged(String text) throws Exception {
		String log = log();
		// The message supplier builds its text only on failure, and includes the whole log.
		assertTrue(log.contains(text), () -> "log lacks \"" + text + "\":\n" + log);
	}
}
