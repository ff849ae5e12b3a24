/*
 * Single, lazily created logger that writes text lines to a timestamped file in a "delta" folder
 * under the path from ItunesLocator. It is enabled only if that folder existed when the instance
 * was first made. Call open before log and close; when enabled, logging or closing without open
 * fails on a null writer.
 */
package app.log2;

import app.support.DateFormatter;
import app.support.ItunesLocator;

import java.io.File;
import java.io.PrintWriter;

public final class DeltaLog {
    private PrintWriter writer;
    private static DeltaLog instance;
    private boolean enabled = false;
    private String logDir = "log";

    private DeltaLog() {
        // Logging is only active when the "delta" folder exists
        this.enabled = new File(getBasePath()).exists();
    }

    public static DeltaLog getInstance() {
        if (instance == null) {
            instance = new DeltaLog();
        }
        return instance;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    private static String getBasePath() {
        return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "delta";
    }

    public final void open() {
        try {
            if (this.enabled) {
                // Any file already at this name is deleted first, so the writer starts on an empty
                // file.
                File file = new File(getBasePath() + ItunesLocator.getFileSeparator() + "log_" + DateFormatter.getInstance().getCompactCetTimestamp() + ".txt");
                file.delete();
                this.writer = new PrintWriter(file, "UTF-8");
            }
        } catch (Throwable t) {
            // Failures such as a missing folder come out of open as unchecked throws.
            throw sneakyThrow(t);
        }
    }

    public final void log(String msg) {
        if (this.enabled) this.writer.println(msg);
    }

    public final void close() {
        if (this.enabled) {
            this.writer.flush();
            this.writer.close();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
