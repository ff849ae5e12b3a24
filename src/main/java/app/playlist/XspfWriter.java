package app.playlist;

import app.sync.PlaylistNameFormatter;
import app.convert.AudioFileManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * XSPF (XML Shareable Playlist Format) writer.
 *
 * <p>Produces an XML file conforming to the XSPF 1 standard. File paths are
 * URL-encoded with {@code URLEncoder.encode(path, "UTF-8")} and space-escaped,
 * keeping '/' between folders.
 * If track info is found for the file, {@code <title>} and {@code <creator>}
 * elements are included per entry.</p>
 */
public final class XspfWriter extends PlaylistWriter {

    private int entryCount = 0;

    public XspfWriter(Track t) { super(t); }
    @Override
    public final void writeHeader() {
        super.addLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        super.addLine("<playlist version=\"1\" xmlns=\"http://xspf.org/ns/0/\">");
        super.addLine("<title>" + PlaylistWriter.escapeXml(super.getContext().getTitle()) + "</title>");
        super.addLine("<creator>iSyncer 4.2.0</creator>");
        super.addLine("<trackList>");
    }
    @Override
    public final void writeEntry(File t) throws IOException {
        entryCount++;
        super.addLine("<track>");
        String loc = PlaylistBuilder.normalizeSeparators(super.getContext().getYear(),
                AudioFileManager.relativePath(t.getCanonicalPath(), super.getContext().getComment()));
        // URLEncoder uses form encoding, turning spaces into '+', so '+' becomes %20, e.g. "My
        // Song.mp3" → "My%20Song.mp3". A literal '+' was already encoded as %2B. The encoded '/'
        // is put back, so the folders stay path segments. The output holds only ASCII letters,
        // digits, '%', '/' and ".-*_", so no XML escaping is needed.
        try { loc = URLEncoder.encode(loc, "UTF-8").replace("+", "%20").replace("%2F", "/"); }
        catch(UnsupportedEncodingException ex) { loc = ""; }
        // The lookup uses the absolute path while the location uses the canonical one. With no
        // match the track gets only a location element.
        PlaylistNameFormatter p = super.getContext().source.getNode(t.getAbsolutePath());
        if (p != null) {
            super.addLine("<title>" + PlaylistWriter.escapeXml(p.getSong()) + "</title>");
            super.addLine("<creator>" + PlaylistWriter.escapeXml(p.getArtist()) + "</creator>");
        }
        super.addLine("<location>" + loc + "</location>");
        super.addLine("</track>");
    }
    @Override
    public final void writeFooter() {
        super.addLine("</trackList>");
        super.addLine("</playlist>");
    }
}
