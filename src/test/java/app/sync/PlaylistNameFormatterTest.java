/*
 * Checks the relative path PlaylistNameFormatter builds for one track from a folder template
 * starting with Playlist, Music or Musik. Each case goes through target, whose fixed ProfileData
 * values appear in the expected paths, so the expectations show which value each template word
 * picks up.
 */
package app.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The target paths a track gets under each family of folder templates. */
class PlaylistNameFormatterTest {

	@TempDir
	Path dest;

	/**
	 * The values don't match the setter names; going by the expected paths, the template goes into
	 * setAlbum, "Road Trip" becomes the playlist folder, "Artist A" the artist, "Intro" the song
	 * and ".mp3" the extension.
	 */
	private String target(String pattern) throws Exception {
		File source = Files.createFile(dest.resolve("source-track.m4a")).toFile();
		ProfileData d = new ProfileData();
		d.setId(dest + "/");
		d.setTitle("Road Trip");
		d.setArtist(".mp3");
		d.setAlbum(pattern);
		d.setGenre("Intro");
		d.setYear("Artist A");
		d.setComment("Band B");
		d.setComposer("First Album");
		d.setGrouping("03");
		d.setKind("7");
		d.setFormat("07");
		d.setLocation("16");
		d.setSize("1");
		d.setBitrate("Rock");
		d.setDuration("3:25");
		d.setRating("256");
		d.setPlayCount("AAC audio file");
		d.setCompilation(true);
		d.setSortKey("1999");
		d.setCodec(source.getPath());
		PlaylistNameFormatter f = new PlaylistNameFormatter();
		f.load(d);
		// createFile fails when the file already exists, so the file is deleted again before the
		// next target call in the same test.
		source.delete();
		// Drops the temp folder and its slash: for dest /tmp/x the full path /tmp/x/Road Trip/03
		// Intro.mp3 gives Road Trip/03 Intro.mp3.
		return f.getFullPath().substring(dest.toString().length() + 1);
	}

	@Test
	void playlistTemplatesWithoutYearOrGenre() throws Exception {
		assertEquals("Road Trip/Artist A - Intro.mp3", target("Playlist/Artist - Song"));
		assertEquals("Road Trip/03 Intro.mp3", target("Playlist/# Song"));
		assertEquals("Road Trip/07 - Band B - 03 - Intro.mp3", target("Playlist/SortNr2 - ArtistAlbum - # - Song"));
		assertEquals("Road Trip/16 - Intro - Artist A.mp3", target("Playlist/SortNr10 - Song - Artist"));
	}

	@Test
	void playlistTemplatesWithYearAndGenre() throws Exception {
		assertEquals("Road Trip/1999/Rock/Artist A - Intro.mp3", target("Playlist/Year/Genre/Artist - Song"));
		assertEquals("Road Trip/Rock/1 - 03 Band B - Intro.mp3", target("Playlist/Genre/Disc - # ArtistAlbum - Song"));
	}

	@Test
	void musicTemplatesIgnoreThePlaylistAndNameFilesFromTheirSource() throws Exception {
		assertEquals("Music/Artist A/First Album/03 - Intro.mp3", target("Music/Artist/Album/# - Song"));
		assertEquals("Musik/Rock/Artist A/First Album/Intro.mp3", target("Musik/Genre/Artist/Album/Song"));
		assertEquals("Music/First Album/source-track.mp3", target("Music/Album/Filename"));
	}

	@Test
	void anUnknownTemplateFailsTheTrack() {
		// the syncer logs such a track as a build error and goes on with the next
		assertThrows(StringIndexOutOfBoundsException.class, () -> target("Playlist/Nothing"));
	}
}
