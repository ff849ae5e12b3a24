package app.playlist;

import app.convert.AudioFileManager;

import java.io.File;
import java.io.IOException;

/**
 * M3U playlist writer.
 *
 * <p>Produces Extended M3U format with one {@code #EXTINF} line per track followed
 * by the relative path of the file, passed through
 * {@link PlaylistBuilder#normalizeSeparators}.</p>
 */
public final class M3uWriter extends PlaylistWriter {

    public M3uWriter(Track t) { super(t); }
    @Override
    public final void writeHeader() { super.addLine("#EXTM3U"); }
    @Override
    public final void writeEntry(File t) throws IOException {
        // The title is the name without its extension, e.g. "Song.mp3" → "Song"; a name with no
        // dot is kept whole.
        super.addLine("#EXTINF:" + PlaylistBuilder.readTagValue(t, super.getContext().source) + ","
                + t.getName().replaceFirst("\\.[^.]*$", ""));
        // The path is relative to the playlist's folder; getCanonicalPath may throw IOException.
        super.addLine(PlaylistBuilder.normalizeSeparators(super.getContext().getYear(),
                AudioFileManager.relativePath(t.getCanonicalPath(), super.getContext().getComment())));
    }
    @Override
    public final void writeFooter() {}
}
