/*
 * Checks that a profile is saved as a JSON file in the profiles folder and read back with the same
 * values, that an empty file gives the defaults, and that a legacy .txt profile is converted to
 * JSON and removed. Before each test user.home points at a fresh temporary folder and the profiles
 * folder is made; after each test the real home is put back. The ProfileManager singleton is
 * shared across tests, so each test uses its own profile name.
 */
package app.profile;

import static org.junit.jupiter.api.Assertions.*;

import app.playlist.PlaylistRef;
import app.support.ItunesLocator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Profiles saved as APP/profiles/NAME.json and read back, and legacy .txt profiles converted. */
class ProfileManagerTest {

	@TempDir
	Path home;

	private String realHome;

	@BeforeEach
	void useTempHome() {
		realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		// Called again after user.home changes, so the profiles folder made next lies under the
		// temporary home.
		ItunesLocator.detectItunesPath();
		new File(ProfileManager.getProfilesDirectory()).mkdirs();
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", realHome);
	}

	private static PlaylistRef entry(String name, String config) {
		// The name becomes the entry's path and the config becomes its parent dir; both come back
		// through getEntry().getPath() and getParentDir().
		PlaylistRef ref = new PlaylistRef(name, "");
		ref.setParentDir(config);
		return ref;
	}

	@Test
	void savedProfileLoadsBackFieldForField() {
		ProfileSettings s = new ProfileSettings();
		s.setProfileName("Road");
		s.setConversion("m4a_192");
		s.setConversionRule("format_m4a");
		s.setPlaylistType("m3u8_win");
		s.setPlaylistStorage("2");
		s.setPlaylistSorting("ITUNES");
		s.setPlaylistLevel("1 + 3");
		s.setPlaylistLimit("25");
		s.setArtworkDimension("500x500");
		s.setLastConfig("Music/Artist/Song");
		s.setSyncNew(true);
		s.setArtistArtistAlbum(true);
		s.setSortAttribute(true);
		s.setSkipCopyProtectedMedia(false);
		s.setSkipDisabledMedia(true);
		s.setMultithreading(true);
		s.setDriveSort(true);
		s.setSafeMode(true);
		s.setNoDeletion(true);
		s.setFolderStructure(true);
		s.getPlaylistEntries().add(entry("Road Trip", "Music/Artist/Song"));
		s.getPlaylistEntries().add(entry("Chill", "Musik/Artist/Album/Song"));
		ProfileManager.getInstance().saveProfile(s, true, true);

		// The file is named after the profile, as NAME.json.
		assertTrue(new File(ProfileManager.getProfilesDirectory(), "Road.json").exists());
		ProfileSettings l = ProfileManager.getInstance().loadSettings("Road");
		assertEquals("Road", l.getProfileName());
		assertEquals("m4a_192", l.getConversion());
		assertEquals("format_m4a", l.getConversionRule());
		assertEquals("m3u8_win", l.getPlaylistType());
		assertEquals("2", l.getPlaylistStorage());
		assertEquals("ITUNES", l.getPlaylistSorting());
		assertEquals("1 + 3", l.getPlaylistLevel());
		assertEquals("25", l.getPlaylistLimit());
		assertEquals("500x500", l.getArtworkDimension());
		assertEquals("Music/Artist/Song", l.getLastConfig());
		// Every flag set to true must come back true, and the one set to false must come back
		// false.
		assertTrue(l.isSyncNew() && l.isArtistArtistAlbum() && l.isSortAttribute() && l.isSkipDisabledMedia()
				&& l.isMultithreading() && l.isDriveSort() && l.isSafeMode() && l.isNoDeletion()
				&& l.isFolderStructure());
		assertFalse(l.isSkipCopyProtectedMedia());
		assertEquals(2, l.getPlaylistEntries().size());
		assertEquals("Road Trip", l.getPlaylistEntries().get(0).getEntry().getPath());
		assertEquals("Music/Artist/Song", l.getPlaylistEntries().get(0).getParentDir());
		assertEquals("Chill", l.getPlaylistEntries().get(1).getEntry().getPath());
		assertEquals("Musik/Artist/Album/Song", l.getPlaylistEntries().get(1).getParentDir());
	}

	@Test
	void emptyProfileFileLoadsTheDefaults() throws Exception {
		// A zero-byte file is used to test the case of a file that exists but is empty.
		Files.write(Path.of(ProfileManager.getProfilesDirectory(), "Empty.json"), new byte[0]);

		ProfileSettings l = ProfileManager.getInstance().loadSettings("Empty");
		// The defaults come from loading a profile that has no file at all, so the test does not
		// fix their values itself.
		assertEquals(ProfileManager.getInstance().loadSettings("Missing").getPlaylistType(), l.getPlaylistType());
		assertTrue(l.getPlaylistEntries().isEmpty());
	}

	@Test
	void legacyTextProfileIsConvertedToJson() throws Exception {
		Path txt = Path.of(ProfileManager.getProfilesDirectory(), "Old.txt");
		// key=value lines for the settings, followed by playlist lines that use two separators:
		// ~#~ and ;.
		Files.write(txt, String.join("\n", "conversion=mp3", "conversionRule=format",
				"playlistType=m3u8_pl_sort", "playlistSorting=FILESYS", "playlistStorage=1", "playlistLevel=3",
				"playlistLimit=50", "artworkDimension=300x300", "lastConfig=Music/Artist/Song",
				"useArtistForMissingArtistAlbum=true", "useSortAttributes=true", "skipCopyProtectedMedia=false",
				"skipDisabledMedia=true", "audioMultithreading=false", "driveSort=true", "noDeletion=true",
				"folderStructure=false", "syncNew=true", "Road Trip~#~Music/Artist/Song",
				"Chill;Playlist/Artist - Song").getBytes("UTF-8"));
		// Any .txt file in the profiles folder counts as a legacy profile until it is migrated.
		assertTrue(ProfileManager.getInstance().hasLegacyProfiles());

		ProfileManager.getInstance().migrateLegacyProfile("Old", true);

		// Migration deletes the .txt, so hasLegacyProfiles turns false afterwards.
		assertFalse(Files.exists(txt));
		assertFalse(ProfileManager.getInstance().hasLegacyProfiles());
		ProfileSettings l = ProfileManager.getInstance().loadSettings("Old");
		// Legacy values are mapped, not copied: mp3 becomes mp3_256, m3u8_pl_sort becomes m3u8
		// with ITUNES sorting, and storage 1 becomes 2.
		assertEquals("mp3_256", l.getConversion());
		assertEquals("format", l.getConversionRule());
		assertEquals("m3u8", l.getPlaylistType());
		assertEquals("ITUNES", l.getPlaylistSorting());
		assertEquals("2", l.getPlaylistStorage());
		assertEquals("3", l.getPlaylistLevel());
		assertEquals("50", l.getPlaylistLimit());
		assertEquals("300x300", l.getArtworkDimension());
		assertEquals("Music/Artist/Song", l.getLastConfig());
		assertTrue(l.isSyncNew() && l.isArtistArtistAlbum() && l.isSortAttribute() && l.isSkipDisabledMedia()
				&& l.isDriveSort() && l.isNoDeletion());
		// audioMultithreading was false, and the flags missing from the file, such as safe mode,
		// load as false.
		assertFalse(l.isSkipCopyProtectedMedia() || l.isMultithreading() || l.isSafeMode() || l.isFolderStructure());
		assertEquals("Road Trip", l.getPlaylistEntries().get(0).getEntry().getPath());
		assertEquals("Music/Artist/Song", l.getPlaylistEntries().get(0).getParentDir());
		assertEquals("Chill", l.getPlaylistEntries().get(1).getEntry().getPath());
		// Both separator forms give the same split into path and parent dir.
		assertEquals("Playlist/Artist - Song", l.getPlaylistEntries().get(1).getParentDir());
	}
}
