/*
 * Checks AudioConverter through main, whose printed output tapSystemOut captures, and through its
 * public helpers, on short files built with the ffmpeg on the PATH. Operation c takes source,
 * target, ffmpeg command and format, and operation r resizes a file's cover in place.
 */
package de.zentador.audio.main;

import static com.github.stefanbirkner.systemlambda.SystemLambda.catchSystemExit;
import static com.github.stefanbirkner.systemlambda.SystemLambda.tapSystemOut;
import static org.junit.jupiter.api.Assertions.*;

import de.zentador.audio.model.AudioBaseModel;
import de.zentador.audio.model.AudioModel;
import de.zentador.audio.model.EncoderException;
import de.zentador.audio.model.NotEnoughSpaceException;
import de.zentador.audio.model.PermissionDeniedException;
import de.zentador.audio.model.UnsupportedFormatException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.images.Artwork;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The command-line converter (jobs C1-C3) and the rules it rests on, on audio made by ffmpeg. */
class AudioConverterTest {

	@TempDir
	Path dir;

	/** Runs Debian's ffmpeg to make a test file: a stereo tone, tagged, with a 600x600 cover for mp3 and m4a. */
	private File make(String name) throws Exception {
		File out = dir.resolve(name).toFile();
		File cover = dir.resolve("cover.png").toFile();
		if (!cover.exists())
			ffmpeg("-f", "lavfi", "-i", "color=c=red:s=600x600", "-frames:v", "1", cover.getPath());
		// AIFF gets no cover, only ID3v2 tags through -write_id3v2 1; other formats map the tone
		// and the image, and attached_pic embeds the image as a cover.
		if (name.endsWith(".aif"))
			ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-ac", "2", "-write_id3v2", "1",
					"-metadata", "title=Song", "-metadata", "artist=Artist", out.getPath());
		else
			ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-i", cover.getPath(), "-map", "0:a", "-map", "1:v",
					"-ac", "2", "-c:v", "mjpeg", "-disposition:v", "attached_pic",
					"-metadata", "title=Song", "-metadata", "artist=Artist", out.getPath());
		return out;
	}

	private static void ffmpeg(String... args) throws Exception {
		// Prefixes ffmpeg -v error so only errors print; inheritIO shows them, and a nonzero exit
		// fails the test at the step that made the file.
		String[] cmd = new String[args.length + 3];
		cmd[0] = "ffmpeg"; cmd[1] = "-v"; cmd[2] = "error";
		System.arraycopy(args, 0, cmd, 3, args.length);
		assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
	}

	private static String run(String... args) throws Exception {
		return tapSystemOut(() -> AudioConverter.main(args));
	}

	private static int coverWidth(File f) throws Exception {
		Artwork art = AudioFileIO.read(f).getTag().getFirstArtwork();
		return ImageIO.read(new ByteArrayInputStream(art.getBinaryData())).getWidth();
	}

	@Test
	void convertsWithFfmpegAndCarriesTheTagsOver() throws Exception {
		File in = make("in.m4a");
		File out = dir.resolve("out.mp3").toFile();
		run("c", in.getPath(), out.getPath(), "ffmpeg", "MP3");
		assertEquals("Song", AudioFileIO.read(out).getTag().getFirst(FieldKey.TITLE));
		assertEquals("Artist", AudioFileIO.read(out).getTag().getFirst(FieldKey.ARTIST));
	}

	@Test
	void resizesTheEmbeddedArtworkInPlace() throws Exception {
		File in = make("in.mp3");
		run("r", in.getPath(), "300", "300");
		assertEquals(300, coverWidth(in));
	}

	@Test
	void tooFewArgumentsPrintTheUsage() throws Exception {
		// Four arguments are too few for c; main prints the usage and exits with status 0, which
		// catchSystemExit returns instead of ending the JVM.
		String out = tapSystemOut(() -> assertEquals(0, catchSystemExit(() -> AudioConverter.main(new String[] {"c", "in.mp3", "out.mp3", "ffmpeg"}))));
		assertTrue(out.startsWith("Wrong parameter"));
		assertTrue(out.contains("<Operation>(r=artworkResize)"));
	}

	@Test
	void anUnknownFormatIsNamed() throws Exception {
		// Both calls return normally, since run would not catch an exit; the unknown operation
		// prints nothing but Wrong parameter.
		assertTrue(run("c", "in.mp3", "out.xyz", "ffmpeg", "xyz").contains("Wrong conversion format: xyz"));
		assertEquals("Wrong parameter", run("x", "a", "b", "c").trim());
	}

	@Test
	void eachTargetRefusesTheSourcesItCannotTake() {
		// The test creates none of these files; each target method is expected to reject its
		// source's extension, or the lack of one, with UnsupportedFormatException.
		AudioConverter c = new AudioConverter("ffmpeg");
		File t = new File("t");
		assertThrows(UnsupportedFormatException.class, () -> c.convertToFLAC(new File("a.aif"), t));
		assertThrows(UnsupportedFormatException.class, () -> c.convertToMP3(new File("a.flac"), t, 256, true));
		assertThrows(UnsupportedFormatException.class, () -> c.convertToM4A(new File("a.ogg"), t, 256, true));
		assertThrows(UnsupportedFormatException.class, () -> c.convertToOGG(new File("a.wav"), t, 256));
		assertThrows(UnsupportedFormatException.class, () -> c.convertToWAV(new File("noextension"), t));
	}

	@Test
	void ffmpegErrorLinesBecomeExceptions() throws Exception {
		AudioModel m = new AudioModel(new AudioBaseModel("ffmpeg"));
		// Lines are matched by their text: full disk and unwritable header give
		// NotEnoughSpaceException, Permission denied gives PermissionDeniedException, and encoder,
		// I/O and invalid-argument lines give EncoderException; an ordinary line such as Stream
		// mapping: throws nothing.
		assertThrows(NotEnoughSpaceException.class, () -> m.handleFFMPEGMessage("av_interleaved_write_frame(): No space left on device"));
		assertThrows(NotEnoughSpaceException.class, () -> m.handleFFMPEGMessage("Could not write header for output file #0"));
		assertThrows(PermissionDeniedException.class, () -> m.handleFFMPEGMessage("/x/out.mp3: Permission denied"));
		assertThrows(EncoderException.class, () -> m.handleFFMPEGMessage("Error while opening encoder for output stream #0:0"));
		assertThrows(EncoderException.class, () -> m.handleFFMPEGMessage("out.mp3: Input/output error"));
		assertThrows(EncoderException.class, () -> m.handleFFMPEGMessage("Invalid argument"));
		m.handleFFMPEGMessage("Stream mapping:");
	}

	@Test
	void durationIsReadAndMinusOneWhenItCannotBe() throws Exception {
		File in = make("in.aif");
		// The two-second tone reads as 2, while an ffmpeg path that does not exist gives -1
		// instead of an exception.
		assertEquals(2, new AudioConverter("ffmpeg").getAudioDuration(in));
		assertEquals(-1, new AudioConverter(dir.resolve("no-ffmpeg").toString()).getAudioDuration(in));
	}

	@Test
	void onlyAHigherNumericBitrateCountsAsHigher() {
		AudioConverter c = new AudioConverter("ffmpeg");
		// Only strictly greater counts: 320 against 256 is higher, 256 is not, and text that is
		// not a number gives false rather than throwing.
		assertTrue(c.isBitrateHigherConvBitrate("320", 256));
		assertFalse(c.isBitrateHigherConvBitrate("256", 256));
		assertFalse(c.isBitrateHigherConvBitrate("n/a", 256));
	}

	@Test
	void artworkIsBiggerOnlyBeyondTheLimit() throws Exception {
		File in = make("in.m4a");
		AudioConverter c = new AudioConverter("ffmpeg");
		// The cover is 600 pixels wide, so it is bigger with the first limit at 599 and not bigger
		// at 600.
		assertTrue(c.isArtworkBigger(in, 599, 600));
		assertFalse(c.isArtworkBigger(in, 600, 600));
	}
}
