/*
 * Writes a Windows Media Playlist as XML lines. writeHeader opens the document with an item-count
 * placeholder, writeEntry adds one media element per file and counts it, and writeFooter closes
 * the elements and puts that count into the placeholder. Calls must come in that order, since the
 * footer patches a line the header added. Each path is made relative to the folder that save
 * writes into, then separator-normalised and XML-escaped.
 */
package app.playlist;

import app.convert.AudioFileManager;

import java.io.File;
import java.io.IOException;

/**
 * WPL (Windows Media Playlist) writer.
 *
 * <p>Produces an XML file in Windows Media Playlist (.wpl) format.
 * The item count placeholder is back-patched in {@link #writeFooter()} once
 * the total number of entries is known.</p>
 */
public final class WplWriter extends PlaylistWriter {

    private int entryCount = 0;

    public WplWriter(Track t) { super(t); }

    @Override
    public final void writeHeader() {
        super.addLine("<?wpl version=\"1.0\"?>");
        super.addLine("<smil>");
        super.addLine("<head>");
        super.addLine("<meta name=\"Generator\" content=\"iSyncer 4.2.0\"/>");
        // The total is unknown until every entry has been added, so this token is filled in by
        // writeFooter.
        super.addLine("<meta name=\"ItemCount\" content=\"{ITEM_COUNT}\"/>");
        super.addLine("<title>" + PlaylistWriter.escapeXml(super.getContext().getTitle()) + "</title>");
        super.addLine("</head>");
        super.addLine("<body>");
        super.addLine("<seq>");
    }
    @Override
    public final void writeEntry(File t) throws IOException {
        entryCount++;
        super.addLine("<media src=\""
                + PlaylistWriter.escapeXml(PlaylistBuilder.normalizeSeparators(super.getContext().getYear(),
                        AudioFileManager.relativePath(t.getCanonicalPath(), super.getContext().getComment()))) + "\"/>");
    }
    @Override
    public final void writeFooter() {
        super.addLine("</seq>");
        super.addLine("</body>");
        super.addLine("</smil>");
        // Scans from the top. With three entries, the line becomes content="3". The return stops
        // the scan after the first match.
        for (int i = 0; i < super.getLines().size(); i++) {
            if (super.getLines().get(i).contains("{ITEM_COUNT}")) {
                super.getLines().set(i, super.getLines().get(i).replace("{ITEM_COUNT}", "" + entryCount));
                return;
            }
        }
    }
}
