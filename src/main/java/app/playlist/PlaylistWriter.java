package app.playlist;

import app.support.ItunesLocator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Base class for playlist format writers (M3U, PLS, WPL, XSPF).
 *
 * <p>Subclasses implement format-specific header, entry, and footer methods.
 * The {@link #save()} method writes accumulated lines as UTF-8 to the context's
 * file name inside the context's full path.</p>
 *
 * <p>Line accumulation allows subclasses to post-process lines (e.g. update
 * the item-count placeholder in WPL) before writing.</p>
 */
public class PlaylistWriter {
    private Track context = null;
    private ArrayList<String> lines = null;

    public PlaylistWriter(Track t) {
        context = t;
        lines = new ArrayList<String>();
    }
    public final Track getContext() { return context; }
    public final void addLine(String line) { lines.add(line); }
    public final ArrayList<String> getLines() { return lines; }

    public void writeHeader() {}
    public void writeEntry(File t) throws IOException {}
    public void writeFooter() {}

    public final void save() {
        PrintWriter w = null;
        try {
            // Creates or truncates the file named by the context's file name inside its full path.
            // Lines end with the platform line separator.
            w = new PrintWriter(new File(context.getComment() + ItunesLocator.getFileSeparator() + context.getArtist()), "UTF-8");
            for (String l : lines) {
                w.println(l);
            }
            w.flush();
        } catch(FileNotFoundException e) {
            // Checked exceptions pass through save() undeclared, so callers get no throws clause
            // to handle.
            throw rethrow(e);
        } catch(UnsupportedEncodingException e) {
            throw rethrow(e);
        } finally {
            // Closes the file even when writing or opening part-way fails.
            if (w != null) { w.close(); }
        }
    }
    public static String escapeXml(String s) {
        // The & replacement must stay first; otherwise the entities added below get escaped again,
        // e.g. "<" would end up as "&amp;lt;".
        s = s.replace("&", "&amp;");
        s = s.replace("\"", "&quot;");
        s = s.replace("'", "&apos;");
        s = s.replace("<", "&lt;");
        s = s.replace(">", "&gt;");
        return s;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so no throws clause is required.
        // The method never returns; the return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
