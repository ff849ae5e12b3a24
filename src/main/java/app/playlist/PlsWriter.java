package app.playlist;

import app.convert.AudioFileManager;

import java.io.File;
import java.io.IOException;

/**
 * PLS playlist writer.
 *
 * <p>Produces a [playlist] structured file with File, Title, and NumberOfEntries
 * lines. Each track contributes two numbered entries (File N, Title N).</p>
 */
public final class PlsWriter extends PlaylistWriter {

    private int entryCount = 0;

    public PlsWriter(Track t) { super(t); }
    @Override
    public final void writeHeader() { super.addLine("[playlist]"); }
    @Override
    public final void writeEntry(File t) throws IOException {
        // Incremented first so numbering starts at 1; two tracks give File1, Title1, File2,
        // Title2.
        entryCount++;
        super.addLine("File" + entryCount + "="
                + PlaylistBuilder.normalizeSeparators(super.getContext().getYear(),
                        AudioFileManager.relativePath(t.getCanonicalPath(),
                                super.getContext().getComment())));
        super.addLine("Title" + entryCount + "="
                + t.getName().replaceFirst("\\.[^.]*$", ""));
    }
    @Override
    public final void writeFooter() {
        // Must follow all entries, since the count equals the number of writeEntry calls so far.
        super.addLine("NumberOfEntries=" + entryCount);
        super.addLine("Version=2");
    }
}
