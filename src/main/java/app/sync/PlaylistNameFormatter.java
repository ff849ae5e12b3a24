package app.sync;

import app.convert.AudioFileManager;
import app.log.DebugLog;
import app.main2.ProgressReporter;
import app.support.ItunesLocator;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the metadata and the resolved paths of a single track.
 */
public final class PlaylistNameFormatter {

    private ArrayList<String> names;
    private ArrayList<String> items;
    private ArrayList<String> values;

    private String rootPath;
    private String prefix;
    private String extension;
    private String pattern;
    private String trackNumber;
    private String sortIndex;
    private String sortIndex2;
    private String sortIndex10;
    private String genre;
    private String artist;
    private String artistAlbum;
    private String song;
    private String album;
    private String year;
    private String disc;
    private String duration;
    private String bitrate;
    private String kind;
    private long fileLength;
    private String sourcePath;
    private boolean enabled;
    private boolean sorted;
    private boolean skipped;
    private boolean numberedSort;
    private String baseName;
    private String separator;
    private String relativePath;
    private String fileName;
    private String dirLower;
    private String directory;
    private String fullPath;
    private String fallbackName;
    private File file;
    private File targetFile;
    private File matchedFile;

    /**
     * Builds an entry from a file on disk. The tag fields start empty, and the three sort strings
     * come from index. width is the digit count of index itself, so 42 gives 2.
     */
    public final void initFromFile(String rootPath, String prefix, String extension, int index, File sourceFile) throws IOException {
        String path = sourceFile.getAbsolutePath();
        int width = Integer.toString(index).length();
        String sortIndex = ItunesLocator.padInt(index, width);
        String sortIndex2 = ItunesLocator.padInt(index, Integer.toString(index).length());
        String sortIndex10 = ItunesLocator.formatPadded(index, index);
        String duration = AudioFileManager.getInstance().getAudioDuration(sourceFile);

        this.rootPath = rootPath;
        this.prefix = prefix;
        // The path must contain a '.', otherwise lastIndexOf gives -1 and substring throws. The
        // extension keeps its dot, so "/m/a.mp3" gives ".mp3".
        this.extension = path.substring(path.lastIndexOf('.'), path.length());
        this.pattern = extension;
        this.song = "";
        this.artist = "";
        this.artistAlbum = "";
        this.album = "";
        this.trackNumber = "";
        this.sortIndex = sortIndex;
        this.addName(sortIndex);
        this.sortIndex2 = sortIndex2;
        this.addLabel(sortIndex2);
        this.sortIndex10 = sortIndex10;
        this.addValue(sortIndex10);
        this.disc = "";
        this.genre = "";
        this.parseDuration(duration);
        this.bitrate = "";
        this.kind = "";
        this.enabled = true;
        this.year = "";
        this.sourcePath = "";
        this.file = new File(path);
        this.computeBaseName(this.file.getName());
        this.numberedSort = false;
        // Numbered mode is taken from the pattern text. It changes how load matches file names in
        // the target directory.
        if (this.pattern.contains("SortNr")) {
            this.numberedSort = true;
        }
        this.separator = ItunesLocator.getFileSeparator();
        if (!"MACOSX".equals("WINDOWS")) {
            this.setRelativePath(path.replace(rootPath, ""));
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            this.targetFile = new File(path);
            String canonicalPath = this.targetFile.getCanonicalPath();
            String[] canonicalParts = canonicalPath.split(this.separator);
            String[] pathParts = path.split(this.separator);
            String prefixPath = "";
            int startIndex = 0;
            // keep the leading segments of the original path that come before the canonical path's start
            for (int i = 0; i < pathParts.length - 1; ++i) {
                // Empty segments come from a leading separator. startIndex moves past the
                // canonical path's own empty first segment, so both arrays are compared from their
                // first real name.
                if (pathParts[i].equals("")) {
                    if (canonicalParts[startIndex].equals("")) {
                        ++startIndex;
                    }
                    continue;
                }
                // Segments before the first one equal to the canonical path's first name become
                // the prefix. For "/a/b/c.mp3" with canonical "/b/c.mp3", the prefix is "/a" and
                // fullPath is "/a/b/c.mp3". The loop stops before the last segment, so the file
                // name never joins the prefix.
                if (canonicalParts[startIndex].equals(pathParts[i])) break;
                prefixPath = prefixPath + this.separator + pathParts[i];
            }
            this.fullPath = prefixPath + this.targetFile.getCanonicalPath();
            this.fallbackName = this.fullPath.toLowerCase();
            // The directory is fullPath up to its last separator, so fullPath must contain one.
            this.directory = this.fullPath.substring(0, this.fullPath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            this.targetFile = new File(this.fullPath);
        } else {
            this.setRelativePath(path.replace(rootPath, ""));
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            this.directory = path.substring(0, path.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            this.targetFile = new File(path);
            this.fullPath = this.targetFile.getCanonicalPath();
            this.fallbackName = this.fullPath.toLowerCase();
        }

        if (DebugLog.getInstance().isEnabled()) {
            this.logDetails();
        }
    }

    /**
     * Fills the entry from a profile record and builds the target path under rootPath. It then
     * looks in the target directory for an existing file whose name contains the target file name.
     * Fields are copied from the getters exactly as written here.
     */
    public final void load(ProfileData profile) throws IOException {
        this.rootPath = profile.getId();
        this.prefix = profile.getTitle();
        this.extension = profile.getArtist();
        this.pattern = profile.getAlbum();
        this.song = profile.getGenre();
        this.artist = profile.getYear();
        this.artistAlbum = profile.getComment();
        this.album = profile.getComposer();
        this.trackNumber = profile.getGrouping();
        this.sortIndex = profile.getKind();
        this.addName(profile.getKind());
        this.sortIndex2 = profile.getFormat();
        this.addLabel(profile.getFormat());
        this.sortIndex10 = profile.getLocation();
        this.addValue(profile.getLocation());
        this.disc = profile.getSize();
        this.genre = profile.getBitrate();
        this.parseDuration(profile.getDuration());
        this.bitrate = profile.getRating();
        this.kind = profile.getPlayCount();
        this.enabled = profile.isCompilation();
        this.year = profile.getSortKey();
        this.sourcePath = profile.getCodec();
        // A fresh load clears both flags. The caller sets them again afterwards.
        this.sorted = false;
        this.skipped = false;
        this.file = new File(this.sourcePath);
        // File.length() yields 0 when the source file does not exist.
        this.fileLength = this.file.length();
        this.computeBaseName(this.file.getName());
        this.numberedSort = false;
        if (this.pattern.contains("SortNr")) {
            this.numberedSort = true;
        }
        
        this.separator = ItunesLocator.getFileSeparator();
        
        if ("MACOSX".equals("WINDOWS")) {
            this.setRelativePath(AudioFileManager.sanitizeFileName(this.formatPath(), true));
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            this.directory = this.rootPath + this.relativePath.substring(0, this.relativePath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            this.targetFile = new File(this.rootPath + this.relativePath);
            this.fullPath = this.targetFile.getCanonicalPath();
            this.fallbackName = this.fullPath.toLowerCase();
        } else {
            this.setRelativePath(AudioFileManager.sanitizeFileNameStrict(this.formatPath(), true));
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            // relativePath must contain a separator. Without one, substring(0, -1) throws.
            this.directory = this.rootPath + this.relativePath.substring(0, this.relativePath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            String path = this.rootPath + this.relativePath;
            this.targetFile = new File(path);
            String[] canonicalParts = this.targetFile.getCanonicalPath().split(this.separator);
            String[] pathParts = path.split(this.separator);
            String prefixPath = "";
            int startIndex = 0;
            // keep the leading segments of the original path that come before the canonical path's start
            for (int i = 0; i < pathParts.length - 1; ++i) {
                if (pathParts[i].equals("")) {
                    if (canonicalParts[startIndex].equals("")) {
                        ++startIndex;
                    }
                    continue;
                }
                if (canonicalParts[startIndex].equals(pathParts[i])) break;
                prefixPath = prefixPath + this.separator + pathParts[i];
            }
            this.fullPath = prefixPath + this.targetFile.getCanonicalPath();
            this.fallbackName = this.fullPath.toLowerCase();
            this.directory = this.fullPath.substring(0, this.fullPath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            this.targetFile = new File(this.fullPath);
        }

        // listFiles returns null when the directory is missing or unreadable. In that case no
        // match is searched and matchedFile keeps its previous value.
        File[] entries = new File(this.directory).listFiles();
        if (entries != null) {
            // Entries are sorted and the loop never breaks, so the last matching entry in name
            // order is the one kept.
            Arrays.sort(entries);
            for (File entry : entries) {
                String absolute = entry.getAbsolutePath();
                // Only the lowercased last path segment of each entry is compared.
                String compare = absolute.toLowerCase().substring(absolute.lastIndexOf(this.separator) + 1, absolute.length());
                String target = this.fileName.toLowerCase();
                // In numbered mode the target is cut down to the text after the sort-number
                // prefix.
                if (this.numberedSort) {
                    target = target.substring(target.lastIndexOf(this.sortIndex + " - ") + 4, target.length());
                }
                // This is a containment test, not equality. Any entry whose name includes the
                // target counts as a match.
                if (compare.contains(target)) {
                    this.matchedFile = new File(absolute);
                }
            }
        }

        if (DebugLog.getInstance().isEnabled()) {
            this.logDetails();
        }
    }

    /**
     * Returns null until load finds a matching entry.
     */
    public final File getMatchedFile() {
        return this.matchedFile;
    }

    public final File getTargetFile() {
        return this.targetFile;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getBaseName() {
        return this.baseName;
    }

    /**
     * Lowercased form of fullPath.
     */
    public final String getPathLower() {
        return this.fallbackName;
    }

    public final String getFullPath() {
        return this.fullPath;
    }

    public final String getDirLower() {
        return this.dirLower;
    }

    public final String getDirectory() {
        return this.directory;
    }

    public final String getSortIndex() {
        return this.sortIndex;
    }

    public final String getSortIndex2() {
        return this.sortIndex2;
    }

    public final String getSortIndex10() {
        return this.sortIndex10;
    }

    public final ArrayList<String> getNames() {
        return this.names;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final String getSong() {
        return this.song;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getBitrate() {
        return this.bitrate;
    }

    public final String getKind() {
        return this.kind;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Removes everything from the last '.' on, so "a.b.mp3" gives "a.b". A name without a dot
     * makes substring throw; the catch then keeps the whole name.
     */
    private void computeBaseName(String fileName) {
        try {
            this.baseName = fileName.substring(0, fileName.lastIndexOf('.'));
        } catch (Exception ex) {
            this.baseName = fileName;
        }
    }

    private void setFileName(String fileName) {
        this.fileName = AudioFileManager.shortenPath(fileName, 0);
    }

    private void setRelativePath(String path) {
        this.relativePath = AudioFileManager.shortenPath(path, this.rootPath.length());
    }

    /**
     * The list is created on first use. Every initFromFile or load call appends, so reusing one
     * instance accumulates values.
     */
    public final void addName(String value) {
        if (this.names == null) {
            this.names = new ArrayList<String>();
        }
        this.names.add(value);
    }

    /**
     * Same lazy list as addName. This list has no getter.
     */
    public final void addLabel(String value) {
        if (this.items == null) {
            this.items = new ArrayList<String>();
        }
        this.items.add(value);
    }

    /**
     * Same lazy list as addName. This list has no getter.
     */
    public final void addValue(String value) {
        if (this.values == null) {
            this.values = new ArrayList<String>();
        }
        this.values.add(value);
    }

    /**
     * Accepts "s", "m:s" or "h:m:s". Only the last field may have a fraction. "3:25.7" gives 205.7
     * seconds, stored as "205" because the cast truncates. A null value, an unparsable value, a
     * non-integer leading field or four or more fields all store "-1".
     */
    private void parseDuration(String value) {
        double seconds = -1.0;
        try {
            if (value != null) {
                String[] parts = value.split(":");
                if (parts.length == 1) {
                    seconds = Double.parseDouble(parts[0]);
                } else if (parts.length == 2) {
                    seconds = Integer.parseInt(parts[0]) * 60 + Double.parseDouble(parts[1]);
                } else if (parts.length == 3) {
                    seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
                }
            }
        } catch (Exception ignored) {
            seconds = -1.0;
        }
        this.duration = String.valueOf((int) seconds);
    }

    public final boolean isSorted() {
        return this.sorted;
    }

    public final void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public final boolean isSkipped() {
        return this.skipped;
    }

    public final void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /**
     * Writes one line per field, all with the MESSAGE and ONLYSIMULATION tags, in a fixed order.
     * Callers only run it when the debug log is enabled.
     */
    private void logDetails() {
        ProgressReporter reporter = ProgressReporter.getInstance();
        String message = "Filename => ";
        String entry = this.baseName;
        String prefix = "MESSAGE";
        String suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Number => ";
        entry = this.trackNumber;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex => ";
        entry = this.sortIndex;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex2 => ";
        entry = this.sortIndex2;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex10 => ";
        entry = this.sortIndex10;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "DiscNumber => ";
        entry = this.disc;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Artist => ";
        entry = this.artist;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "ArtistAlbum => ";
        entry = this.artistAlbum;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Song => ";
        entry = this.song;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Album => ";
        entry = this.album;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Genre => ";
        entry = this.genre;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Year => ";
        entry = this.year;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "AudioLength => ";
        entry = this.duration;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Bitrate => ";
        entry = this.bitrate;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Kind => ";
        entry = this.kind;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Enabled => ";
        boolean entry2 = this.enabled;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry2, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Extension => ";
        entry = this.extension;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntry(true, prefix, message + entry, suffix);
    }
}
