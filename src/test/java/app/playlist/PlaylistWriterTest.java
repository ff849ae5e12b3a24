/*
 * Writes a playlist file in each format for a fixed set of tracks and compares its lines one by
 * one. write() creates the track files in dest/Road Trip and registers only the first one in a
 * NodeIndex, through a ProfileData loaded into a PlaylistNameFormatter, so that it alone has a
 * length and tags. It then describes the playlist with a Track whose artist field holds the output
 * file name, and has AudioFileManager choose the writer. The writer is called in the order header,
 * entries, footer, save.
 */
package app.playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.convert.AudioFileManager;
import app.sync.NodeIndex;
import app.sync.PlaylistNameFormatter;
import app.sync.ProfileData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each playlist format's file for two tracks, with Mac and Windows separators. */
class PlaylistWriterTest {

	@TempDir
	Path dest;

	private List<String> write(String format, String... more) throws Exception {
		// Each call uses the same folder; the track files are created with createNewFile, which
		// leaves existing files as they are, so write can run twice in one test.
		File dir = Files.createDirectories(dest.resolve("Road Trip")).toFile();
		File one = new File(dir, "Artist A - Intro.mp3");
		File two = new File(dir, "B & C - Two.m4a");
		one.createNewFile();
		two.createNewFile();
		// the first track is known to the sync, with its tags and length; the second is not
		ProfileData d = new ProfileData();
		d.setId(dest + "/");
		d.setTitle("Road Trip");
		d.setArtist(".mp3");
		d.setAlbum("Playlist/Artist - Song");
		d.setGenre("Intro");
		d.setYear("Artist A");
		// 3:25 is written as 205 seconds (3 × 60 + 25) in the expected lines; the unregistered
		// track gets -1.
		d.setDuration("3:25");
		d.setCodec(one.getPath());
		PlaylistNameFormatter node = new PlaylistNameFormatter();
		node.load(d);
		NodeIndex nodes = new NodeIndex();
		nodes.putNode(node.getFullPath(), node);

		Track playlist = new Track();
		playlist.setTitle("Road Trip");
		// The file name is the playlist name plus the base of the format, and it is read back from
		// this same field at the end.
		playlist.setArtist("Road Trip." + PlaylistFormats.toBaseFormat(format));
		playlist.setYear(format);
		playlist.setComment(dest.toString());
		playlist.source = nodes;
		PlaylistWriter w = AudioFileManager.createPlaylistWriter(playlist);
		w.writeHeader();
		w.writeEntry(one);
		w.writeEntry(two);
		for (String name : more) {
			File f = new File(dir, name);
			f.createNewFile();
			w.writeEntry(f);
		}
		w.writeFooter();
		w.save();
		return Files.readAllLines(dest.resolve(playlist.getArtist()), StandardCharsets.UTF_8);
	}

	@Test
	void m3uWithMacAndWindowsSeparators() throws Exception {
		assertEquals(List.of("#EXTM3U", "#EXTINF:205,Artist A - Intro", "Road Trip/Artist A - Intro.mp3",
				"#EXTINF:-1,B & C - Two", "Road Trip/B & C - Two.m4a"), write("m3u"));
		assertEquals(List.of("#EXTM3U", "#EXTINF:205,Artist A - Intro", "Road Trip\\Artist A - Intro.mp3",
				"#EXTINF:-1,B & C - Two", "Road Trip\\B & C - Two.m4a"), write("m3u8_win"));
	}

	@Test
	void aTrackFileWithoutExtensionIsTitledByItsWholeName() throws Exception {
		assertEquals(List.of("#EXTINF:-1,Three", "Road Trip/Three"), write("m3u", "Three").subList(5, 7));
		// In pls each track takes two lines (File, then Title) after the [playlist] line, so index
		// 6 is Title3.
		assertEquals("Title3=Three", write("pls", "Three").get(6));
	}

	@Test
	void pls() throws Exception {
		assertEquals(List.of("[playlist]", "File1=Road Trip\\Artist A - Intro.mp3", "Title1=Artist A - Intro",
				"File2=Road Trip\\B & C - Two.m4a", "Title2=B & C - Two", "NumberOfEntries=2", "Version=2"), write("pls_win"));
	}

	@Test
	void wplCountsItsItemsAndEscapesPaths() throws Exception {
		// ItemCount counts the two entries, and the ampersand in a path is written as &amp;.
		assertEquals(List.of("<?wpl version=\"1.0\"?>", "<smil>", "<head>", "<meta name=\"Generator\" content=\"iSyncer 4.2.0\"/>",
				"<meta name=\"ItemCount\" content=\"2\"/>", "<title>Road Trip</title>", "</head>", "<body>", "<seq>",
				"<media src=\"Road Trip\\Artist A - Intro.mp3\"/>", "<media src=\"Road Trip\\B &amp; C - Two.m4a\"/>",
				"</seq>", "</body>", "</smil>"), write("wpl_win"));
	}

	@Test
	void xspfNamesTheTracksItKnows() throws Exception {
		// Only the registered track gets a title and creator; locations are percent-encoded, with
		// a space as %20 and & as %26.
		assertEquals(List.of("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "<playlist version=\"1\" xmlns=\"http://xspf.org/ns/0/\">",
				"<title>Road Trip</title>", "<creator>iSyncer 4.2.0</creator>", "<trackList>",
				"<track>", "<title>Intro</title>", "<creator>Artist A</creator>", "<location>Road%20Trip/Artist%20A%20-%20Intro.mp3</location>", "</track>",
				"<track>", "<location>Road%20Trip/B%20%26%20C%20-%20Two.m4a</location>", "</track>",
				"</trackList>", "</playlist>"), write("xspf"));
	}
}
