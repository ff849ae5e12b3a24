/*
 * Checks that settings.json and paths.json are written and read back, that empty files read as
 * missing ones, and that the legacy .properties files are migrated to JSON. Before each test
 * user.home points at a fresh temporary folder, the settings folder is made, and the
 * SettingsManager singleton reloads so that it drops what an earlier test left. After each test
 * the real home is put back.
 */
package app.settings;

import static org.junit.jupiter.api.Assertions.*;

import app.support.ItunesLocator;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import visible.model.settings.PathElement;
import visible.model.settings.PathList;

/** settings.json and paths.json written and read back, and the legacy .properties files migrated. */
class SettingsManagerTest {

	@TempDir
	Path home;

	private String realHome;

	private SettingsManager sm;

	@BeforeEach
	void useTempHome() {
		realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		ItunesLocator.detectItunesPath();
		new File(SettingsManager.getSettingsFolder()).mkdirs();
		sm = SettingsManager.getInstance();
		// Needed because the singleton keeps its settings in memory across tests.
		sm.reloadSettings();
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", realHome);
	}

	private static Path settingsFile(String name) {
		return Path.of(SettingsManager.getSettingsFolder(), name);
	}

	@Test
	void settingsAreSavedAndReloaded() {
		// The three flags come back as detailed log, clean and simulation, in that order.
		sm.setLastSelection("/Volumes/Stick", "Road", true, true, false);
		sm.setLastLanguage("DE");
		sm.setDesign(1);
		sm.setCloseItunes(false);
		sm.setNextUpdateCheck("2030-01-31");
		sm.setViewSyncDimension(new Dimension(1200, 800));

		// The setters write the file themselves; no separate save call is made.
		assertTrue(Files.exists(settingsFile("settings.json")));
		sm.reloadSettings();
		SettingsData s = sm.getSettings();
		assertEquals("/Volumes/Stick", s.getLastDir());
		assertEquals("Road", s.getLastProfile());
		assertTrue(s.isDetailedLog() && s.isClean());
		assertFalse(s.isSimulation() || s.isCloseItunes());
		assertEquals("DE", s.getLastLanguage());
		assertEquals(1, s.getDesign());
		assertEquals("2030-01-31", s.getNextUpdateCheck());
		assertEquals(new Dimension(1200, 800), s.getViewSyncDimension());
	}

	@Test
	void recentPathsKeepTheNewOneFirstAndAtMost15() {
		PathList paths = new PathList();
		for (int i = 1; i <= 20; i++) {
			paths.add(new PathElement("/p" + i));
		}
		// /P3 matches /p3 in everything but case, so /p3 is dropped as a duplicate. The list
		// becomes /P3, /p1, /p2, /p4 … /p15, and with the cap at 15 entries /p16 to /p20 are lost.
		SettingsManager.savePaths(paths, "/P3");

		PathList saved = sm.getPaths();
		assertEquals(15, saved.size());
		assertEquals("/P3", saved.get(0).getPath());
		assertEquals("/p1", saved.get(1).getPath());
		assertEquals("/p4", saved.get(3).getPath());
		assertEquals("/p15", saved.get(14).getPath());
	}

	@Test
	void emptyFilesReadAsMissingOnes() throws Exception {
		Files.write(settingsFile("settings.json"), new byte[0]);
		Files.write(settingsFile("paths.json"), new byte[0]);
		Files.write(home.resolve("iSyncer.json"), new byte[0]);
		sm.reloadSettings();

		// An empty settings.json gives the default last folder "/".
		assertEquals("/", sm.getSettings().getLastDir());
		assertTrue(sm.getPaths().isEmpty());
		// An empty state file in a folder gives no playlists for that folder.
		assertTrue(sm.getPlaylists(home.toString()).isEmpty());
	}

	@Test
	void legacyPropertiesAreMigrated() throws Exception {
		Files.write(settingsFile("settings.properties"), String.join("\n", "lastDir=/Volumes/Old",
				"lastProfile=Old", "lastLanguage=DE", "design=1", "detailedLog=true", "clean=false",
				"simulation=true", "closeITunes=false", "nextUpdateCheck=2031-05-01",
				"viewSyncDimension=1100.0x700.0").getBytes("UTF-8"));
		// The empty entry 2 must be skipped, leaving two paths.
		Files.write(settingsFile("paths.properties"), "1=/Volumes/A\n2=\n3=/Volumes/B\n".getBytes("UTF-8"));
		sm.reloadSettings();

		sm.migrateLegacySettings();
		// The empty string as the new first path adds nothing, so only the two legacy paths are
		// saved.
		SettingsManager.savePaths(sm.getLegacyPaths(), "");

		assertFalse(Files.exists(settingsFile("settings.properties")));
		assertTrue(Files.exists(settingsFile("settings.json")));
		SettingsData s = sm.getSettings();
		assertEquals("/Volumes/Old", s.getLastDir());
		assertEquals("Old", s.getLastProfile());
		assertEquals("DE", s.getLastLanguage());
		assertEquals(1, s.getDesign());
		assertTrue(s.isDetailedLog() && s.isSimulation());
		assertFalse(s.isClean() || s.isCloseItunes());
		assertEquals("2031-05-01", s.getNextUpdateCheck());
		assertEquals(new Dimension(1100, 700), s.getViewSyncDimension());
		PathList paths = sm.getPaths();
		assertEquals(2, paths.size());
		assertEquals("/Volumes/A", paths.get(0).getPath());
		assertEquals("/Volumes/B", paths.get(1).getPath());
	}
}
