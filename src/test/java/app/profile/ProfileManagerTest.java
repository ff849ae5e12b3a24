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
		ItunesLocator.detectItunesPath();
		new File(ProfileManager.getProfilesDirectory()).mkdirs();
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", realHome);
	}

	private static PlaylistRef entry(String name, String config) {
		PlaylistRef ref = new PlaylistRef(name, "");
		ref.setParentDir(config);
		return ref;
	}

	@Test
	void savedProfileLoadsBackFieldForField() {
		ProfileSettings s = new ProfileSettings();
		s.setProfileName("Road");
		s.setTargetFolder("m4a_192");
		s.setFilterPattern("format_m4a");
		s.setPlaylistName("m3u8_win");
		s.setPrefix("2");
		s.setSuffix("ITUNES");
		s.setArtworkFolder("1 + 3");
		s.setArtworkDimension("25");
		s.setLimit("500x500");
		s.setConfigName("Music/Artist/Song");
		s.setCopyProtectedMedia(true);
		s.setDisabledMedia(true);
		s.setSafeMode(true);
		s.setSortByDrive(false);
		s.setNoDeletion(true);
		s.setMultithreading(true);
		s.setArtwork(true);
		s.setSortAttribute(true);
		s.setFolderStructure(true);
		s.setHierarchy(true);
		s.getOptions().add(entry("Road Trip", "Music/Artist/Song"));
		s.getOptions().add(entry("Chill", "Musik/Artist/Album/Song"));
		ProfileManager.getInstance().saveProfile(s, true, true);

		assertTrue(new File(ProfileManager.getProfilesDirectory(), "Road.json").exists());
		ProfileSettings l = ProfileManager.getInstance().loadSettings("Road");
		assertEquals("Road", l.getProfileName());
		assertEquals("m4a_192", l.getTargetFolder());
		assertEquals("format_m4a", l.getFilterPattern());
		assertEquals("m3u8_win", l.getPlaylistName());
		assertEquals("2", l.getPrefix());
		assertEquals("ITUNES", l.getSuffix());
		assertEquals("1 + 3", l.getArtworkFolder());
		assertEquals("25", l.getArtworkDimension());
		assertEquals("500x500", l.getLimit());
		assertEquals("Music/Artist/Song", l.getConfigName());
		assertTrue(l.isCopyProtectedMedia() && l.isDisabledMedia() && l.isSafeMode() && l.isNoDeletion()
				&& l.isMultithreading() && l.isArtwork() && l.isSortAttribute() && l.isFolderStructure()
				&& l.isHierarchy());
		assertFalse(l.isSortByDrive());
		assertEquals(2, l.getOptions().size());
		assertEquals("Road Trip", l.getOptions().get(0).getEntry().getPath());
		assertEquals("Music/Artist/Song", l.getOptions().get(0).getParentDir());
		assertEquals("Chill", l.getOptions().get(1).getEntry().getPath());
		assertEquals("Musik/Artist/Album/Song", l.getOptions().get(1).getParentDir());
	}

	@Test
	void emptyProfileFileLoadsTheDefaults() throws Exception {
		Files.write(Path.of(ProfileManager.getProfilesDirectory(), "Empty.json"), new byte[0]);

		ProfileSettings l = ProfileManager.getInstance().loadSettings("Empty");
		assertEquals(ProfileManager.getInstance().loadSettings("Missing").getPlaylistName(), l.getPlaylistName());
		assertTrue(l.getOptions().isEmpty());
	}

	@Test
	void legacyTextProfileIsConvertedToJson() throws Exception {
		Path txt = Path.of(ProfileManager.getProfilesDirectory(), "Old.txt");
		Files.write(txt, String.join("\n", "conversion=mp3", "conversionRule=format",
				"playlistType=m3u8_pl_sort", "playlistSorting=FILESYS", "playlistStorage=1", "playlistLevel=3",
				"playlistLimit=50", "artworkDimension=300x300", "lastConfig=Music/Artist/Song",
				"useArtistForMissingArtistAlbum=true", "useSortAttributes=true", "skipCopyProtectedMedia=false",
				"skipDisabledMedia=true", "audioMultithreading=false", "driveSort=true", "noDeletion=true",
				"folderStructure=false", "syncNew=true", "Road Trip~#~Music/Artist/Song",
				"Chill;Playlist/Artist - Song").getBytes("UTF-8"));
		assertTrue(ProfileManager.getInstance().hasLegacyProfiles());

		ProfileManager.getInstance().removeProfile("Old", true);

		assertFalse(Files.exists(txt));
		assertFalse(ProfileManager.getInstance().hasLegacyProfiles());
		ProfileSettings l = ProfileManager.getInstance().loadSettings("Old");
		assertEquals("mp3_256", l.getTargetFolder());
		assertEquals("format", l.getFilterPattern());
		assertEquals("m3u8", l.getPlaylistName());
		assertEquals("ITUNES", l.getSuffix());
		assertEquals("2", l.getPrefix());
		assertEquals("3", l.getArtworkFolder());
		assertEquals("50", l.getArtworkDimension());
		assertEquals("300x300", l.getLimit());
		assertEquals("Music/Artist/Song", l.getConfigName());
		assertTrue(l.isCopyProtectedMedia() && l.isDisabledMedia() && l.isSafeMode() && l.isNoDeletion()
				&& l.isArtwork() && l.isFolderStructure());
		assertFalse(l.isSortByDrive() || l.isMultithreading() || l.isSortAttribute() || l.isHierarchy());
		assertEquals("Road Trip", l.getOptions().get(0).getEntry().getPath());
		assertEquals("Music/Artist/Song", l.getOptions().get(0).getParentDir());
		assertEquals("Chill", l.getOptions().get(1).getEntry().getPath());
		assertEquals("Playlist/Artist - Song", l.getOptions().get(1).getParentDir());
	}
}
