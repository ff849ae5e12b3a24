/*
 * Classifies a file path or a playlist entry as OK, SKIP or ERROR against profile settings. The
 * verdict is left in status, and the last extension parsed by checkFile is left in extension. Each
 * check resets status to OK first, so read getStatus after a call and before the next one.
 */
package app.file;

import app.profile.ProfileSettings;
import app.sync.PlaylistNameFormatter;

import java.io.File;

public final class FileChecker {
    private ProfileSettings settings;
    private String extension;
    private String status;

    public FileChecker(ProfileSettings settings) {
        this.settings = settings;
    }

    public final void checkFile(String path) {
        this.status = "OK";
        if (path.equals("")) {
            this.status = "ERROR";
        }
        File file = new File(path);
        if (!file.exists()) {
            this.status = "ERROR";
        }
        try {
            // The extension keeps its dot: "x/a.b.mp3" gives ".mp3". A path with no dot gives -1,
            // which throws here and ends in ERROR.
            this.extension = path.substring(path.lastIndexOf('.'), path.length());
            // This runs even after an ERROR above, so a missing "x.m4p" still ends as SKIP when
            // copy-protected media are skipped.
            if (this.settings.isSkipCopyProtectedMedia()) {
                // .m4p files are skipped in this mode
                if (this.extension.toLowerCase().equals(".m4p")) {
                    this.status = "SKIP";
                }
            }
        } catch (Exception ex) {
            this.status = "ERROR";
        }
    }

    public final void checkEntry(PlaylistNameFormatter entry) {
        this.status = "OK";
        // This is the same as skipDisabled && !enabled: only a disabled entry is SKIP, and only
        // when that setting is on.
        if (!(!this.settings.isSkipDisabledMedia() || entry.isEnabled())) {
            this.status = "SKIP";
        }
    }

    public final String getExtension() {
        return this.extension;
    }

    public final String getStatus() {
        return this.status;
    }
}
