/*
 * Runs syncs from the main window of the started program and checks the files, playlist, state
 * file and log lines each one leaves in a fresh destination folder. The program starts once for
 * the class with three tracks. Before each test, freshDestination resets the library to those
 * three, makes a new folder under dir, turns off optionFour and optionThree (the boxes the
 * simulation and cleaner tests turn on), and presses stop to clear the log. Because of that, every
 * assertLogged sees only the current test's lines, and no files from an earlier test are left in
 * dest.
 */
package app.main2;

import static app.main2.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import app.profile.ProfileSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Syncs from the main window of the running program (jobs J1-J4, J8, J18) and the checks they rest on. */
class SyncJobsTest {

	/**
	 * Static and shared with the program started in startTheProgram; each test writes to its own
	 * subfolder through dest.
	 */
	@TempDir
	static Path dir;

	File dest;

	@BeforeAll
	static void startTheProgram() throws Exception {
		// The program is started once; the library passed here is written again before every test
		// by freshDestination.
		start(dir, LOW_WATER, DUST, CARRIER);
	}

	@BeforeEach
	void freshDestination() throws Exception {
		// Some tests shrink, grow or edit the library, so it is rewritten each time to keep later
		// tests from seeing their changes.
		library(LOW_WATER, DUST, CARRIER);
		dest = Files.createTempDirectory(dir, "dest").toFile();
		option("optionFour", false);
		option("optionThree", false);
		// With no sync running, stop clears the log, and the next line proves the log is empty
		// before the test starts.
		click("stopButton");
		assertEquals("", log());
	}

	private File out(String path) {
		return new File(dest, path);
	}

	@Test
	void syncsTheProfilesPlaylistsByItsTemplate() throws Exception {
		save(profile("Trip", "Playlist/Artist - Song"));
		// Template Playlist/Artist - Song gives a Road Trip folder with Artist - Song files in
		// each source format, plus Road Trip.m3u and the iSyncer.json state file beside it.
		sync("Trip", dest);
		assertTrue(out("Road Trip/The Harbour Lights - Low Water.mp3").isFile());
		assertTrue(out("Road Trip/Elsa Varga - Dust and Iron.m4a").isFile());
		assertTrue(out("Road Trip/Quartz Array - Carrier.aif").isFile());
		assertTrue(Files.readString(out("Road Trip.m3u").toPath()).contains("Road Trip/Quartz Array - Carrier.aif"));
		assertTrue(Files.readString(out("iSyncer.json").toPath()).contains("\"playlistName\": \"Road Trip\""));
		assertLogged(counted(3, 0, 0));
	}

	@Test
	void aSecondRunOnlyDoesWhatChanged() throws Exception {
		save(profile("Again", "Playlist/Song"));
		sync("Again", dest);
		// The copy's modification time is kept so the second run can show that it did not rewrite
		// an unchanged file.
		long copied = out("Road Trip/Low Water.mp3").lastModified();
		sync("Again", dest);
		// Nothing changed in the library, so all three counts are 0.
		assertLogged(counted(0, 0, 0));
		assertEquals(copied, out("Road Trip/Low Water.mp3").lastModified());
		// With DUST left out of the library, the third run has to delete its file and keep the
		// others.
		library(LOW_WATER, CARRIER);
		sync("Again", dest);
		assertFalse(out("Road Trip/Dust and Iron.m4a").exists());
		assertTrue(out("Road Trip/Low Water.mp3").isFile());
	}

	@Test
	void convertsWhileSyncing() throws Exception {
		ProfileSettings p = profile("Mp3", "Playlist/# - Song");
		p.setConversion("mp3_256");
		save(p);
		sync("Mp3", dest);
		// The template "#" gave 1 for this track, and the m4a source comes out as mp3 because of
		// the conversion set above.
		File converted = out("Road Trip/1 - Dust and Iron.mp3");
		// The header reports the bit rate as the text "256", and the artist tag must survive the
		// conversion.
		assertEquals("256", AudioFileIO.read(converted).getAudioHeader().getBitRate());
		assertEquals("Elsa Varga", AudioFileIO.read(converted).getTag().getFirst(org.jaudiotagger.tag.FieldKey.ARTIST));
	}

	@Test
	void aSimulationWritesNothingAndOffersItsResult() throws Exception {
		save(profile("Sim", "Playlist/Song"));
		option("optionFour", true);
		sync("Sim", dest);
		assertEquals(0, dest.list().length);
		assertLogged(text("sync_messSimulationMode"));
		// The visible cancel button is what offers the simulated result to the user.
		assertTrue(((javax.swing.JButton) field(frame, "cancelButton")).isVisible());
	}

	@Test
	void unregisteredARealSyncWithAPremiumOptionIsRefusedButSimulates() throws Exception {
		ProfileSettings p = profile("Premium", "Playlist/Song");
		// Setting an artwork size needs registration, so without one the real run is refused and
		// nothing is written.
		p.setArtworkDimension("300x300");
		save(p);
		sync("Premium", dest);
		assertLogged(text("sync_messErrorRegistrationNeededOptionSimulation"));
		assertEquals(0, dest.list().length);
		option("optionFour", true);
		sync("Premium", dest);
		// With simulation on, the same profile runs and counts all three tracks.
		assertLogged(counted(3, 0, 0));
	}

	@Test
	void aRunIsCancelledByStartPressedAgain() throws Exception {
		String[] tracks = new String[40];
		for (int i = 0; i < tracks.length; i++) {
			// All 40 entries point to the same source file; with the mp3 conversion set, each one
			// takes long enough for the run to be stopped part way through.
			tracks[i] = track("c" + i, "Take " + i, "Elsa Varga", "Copper Roads", i + 1, "AAC audio file", "Elsa Varga/Copper Roads/01 Dust and Iron.m4a");
		}
		library(tracks);
		ProfileSettings p = profile("Long", "Playlist/Song");
		p.setConversion("mp3_256");
		save(p);
		new Thread(() -> {
			try {
				// Waits until at least two files exist, so the run has really started, and then
				// presses start again to cancel it; a failure here ends only this helper thread.
				while (!out("Road Trip").isDirectory() || out("Road Trip").list().length < 2) {
					Thread.sleep(20);
				}
				click("startButton");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		sync("Long", dest);
		assertLogged(text("sync_txtCancelSynchronisation"));
		// Fewer than 40 files show that the run stopped early, and the enabled profile box shows
		// that the window was handed back.
		assertTrue(out("Road Trip").list().length < 40);
		assertTrue(((javax.swing.JComboBox<?>) field(frame, "profileBox")).isEnabled());
	}

	@Test
	void aRunThatFailsGivesTheWindowBack() throws Exception {
		save(profile("Broken", "Playlist/Song"));
		// a damaged state file whose playlist list is null
		Files.writeString(out("iSyncer.json").toPath(), "{\"playlists\": null}");
		try {
			sync("Broken", dest);
		} catch (ExecutionException e) {
			// The failure may come back as an ExecutionException before the view has finished
			// aborting, so the loop waits up to 500 × 10 ms, about 5 seconds.
			for (int i = 0; i < 500 && view.isAborting(); i++) {
				Thread.sleep(10);
			}
		}
		assertFalse(view.isAborting());
		assertTrue(((javax.swing.JComboBox<?>) field(frame, "profileBox")).isEnabled());
	}

	@Test
	void theDetailedLogOnlyAddsLines() throws Exception {
		// DUST is marked disabled, so with skipDisabledMedia on it must be skipped and never
		// written.
		library(LOW_WATER, DUST.replace("\"enabled\": 1", "\"enabled\": 0"), CARRIER);
		ProfileSettings p = profile("Skip", "Playlist/Song");
		p.setSkipDisabledMedia(true);
		p.setConversion("mp3_256");
		save(p);
		sync("Skip", dest);
		assertFalse(log().contains(text("sync_messErrorTitleSkipped")));
		option("optionOne", true);
		// A new folder is used, so the files are added again and the detailed log has add and
		// conversion lines to show.
		sync("Skip", Files.createTempDirectory(dir, "dest").toFile());
		// Turned off at once, because freshDestination does not reset optionOne.
		option("optionOne", false);
		assertLogged(text("sync_messErrorTitleSkipped") + " Elsa Varga - Dust and Iron");
		assertLogged(text("sync_messInfoFileConversion") + " 01 Carrier.aif");
		assertLogged(text("sync_messInfoFileAdd") + " Carrier.mp3");
		assertLogged(text("sync_messInfoFileAdd") + " Low Water.mp3");
		// Low Water appears as an add line but not as a conversion line, because only files that
		// need converting get one.
		assertFalse(log().contains(text("sync_messInfoFileConversion") + " 01 Low Water.mp3"));
		assertTrue(out("Road Trip/Low Water.mp3").isFile());
		assertFalse(out("Road Trip/Dust and Iron.m4a").exists());
	}

	@Test
	void driveSortReordersTheDestination() throws Exception {
		ProfileSettings p = profile("Sorted", "Playlist/Song");
		p.setDriveSort(true);
		save(p);
		sync("Sorted", dest);
		assertLogged(text("sync_txtInfoDriveSort"));
		// The temporary folder used to reorder the files must be gone after the drive sort.
		assertFalse(out("tmp-iSyncer").exists());
		assertEquals(3, out("Road Trip").list().length);
	}

	@Test
	void theDestinationAndProfileAreChecked() throws Exception {
		save(profile("Checked", "Playlist/Song"));
		// new File("") counts as no folder given, which is a different message from a folder that
		// does not exist.
		sync("Checked", new File(""));
		assertLogged(text("sync_txtErrMissingDir"));
		sync("Checked", new File(dest, "missing"));
		assertLogged(text("sync_txtErrNotExistingDir"));
		sync("", dest);
		assertLogged(text("sync_txtErrMissingProfile"));
		// None of the three refused runs may write anything.
		assertEquals(0, dest.list().length);
	}

	@Test
	void theCleanerRemovesMacJunkFromTheDestination() throws Exception {
		save(profile("Clean", "Playlist/Song"));
		// Junk files are placed at the destination root before the cleaner runs, beside where the
		// synced files go.
		Files.writeString(out(".DS_Store").toPath(), "x");
		Files.writeString(out("._Low Water.mp3").toPath(), "x");
		option("optionThree", true);
		sync("Clean", dest);
		assertFalse(out(".DS_Store").exists());
		assertFalse(out("._Low Water.mp3").exists());
		assertTrue(out("Road Trip/Low Water.mp3").isFile());
	}
}
