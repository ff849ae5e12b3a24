/*
 * Builds the destination path and the resolved file objects for one audio track, and keeps the
 * track's tag values for later lookups. initFromFile fills the state from a file already on disk,
 * deriving sort numbers from an index and the duration through AudioFileManager. load fills it
 * from a ProfileData, has formatPath turn the chosen pattern into a relative path, sanitizes and
 * canonicalizes that path, and then scans its folder for an existing file whose name contains the
 * expected one. Both entry points end with fullPath, directory, their lowercase copies and
 * targetFile set, and both log the tag fields when DebugLog is enabled. Each initFromFile or load
 * call also appends one entry to each of the three string lists, so those lists grow across calls
 * on the same instance.
 */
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
 * Holds the metadata and the resolved paths of a single track, and builds the target path of a
 * track from the naming pattern the user chose.
 */
public final class PlaylistNameFormatter {

    /**
     * Grows by one sort index per initFromFile or load call through addName. It stays null until
     * the first such call. getNames hands out this same list object, so a caller holding it sees
     * later additions.
     */
    private ArrayList<String> names;
    /**
     * Collects the sortIndex2 value of each initFromFile or load call through addLabel. It is
     * created lazily on the first append, so it is null before any call.
     */
    private ArrayList<String> items;
    /**
     * Collects the sortIndex10 value of each initFromFile or load call through addValue. It is
     * created lazily, like the other two lists.
     */
    private ArrayList<String> values;

    /**
     * Base folder of the tracks. initFromFile removes it from the source path to get relativePath.
     * load sets it from profile.getId and puts it in front of the built path with nothing inserted
     * between them, so any separator between the two has to come from one of the strings. Its
     * length is also the second argument setRelativePath passes to truncatePath.
     */
    private String rootPath;
    /**
     * Read by formatPath only for the Playlist patterns. It is the prefix argument in initFromFile
     * and profile.getTitle in load.
     */
    private String prefix;
    /**
     * Appended after the last slot of every pattern, so it has to carry its own dot. initFromFile
     * cuts it from the last '.' of the absolute source path, giving ".mp3" for "/m/a/song.mp3".
     * load reads it from profile.getArtist.
     */
    private String extension;
    /**
     * Key that formatPath matches exactly and case-sensitively against its case labels. It is also
     * searched for "SortNr" to set numberedSort. initFromFile stores its extension parameter here,
     * and load stores profile.getAlbum.
     */
    private String pattern;
    /**
     * Text placed wherever a pattern has "#". initFromFile leaves it empty, so a "# Song" form
     * would start that name with a bare space, as in "Mix/ S.mp3". load reads it from
     * profile.getGrouping.
     */
    private String trackNumber;
    /**
     * Fills the "SortNr" slot. In load it also anchors the cut that strips the leading numbering
     * from the expected name before the directory scan. load reads it from profile.getKind.
     */
    private String sortIndex;
    /**
     * Fills the "SortNr2" slot. initFromFile computes it with the same index and width as
     * sortIndex, and load reads profile.getFormat.
     */
    private String sortIndex2;
    /**
     * Fills the "SortNr10" slot. initFromFile gets it from ItunesLocator.formatPadded with the
     * index passed as both arguments, and load reads profile.getLocation.
     */
    private String sortIndex10;
    private ArrayList<String> entries;
    /**
     * Fills the "Genre" folder or slot. It is empty after initFromFile and holds
     * profile.getBitrate after load.
     */
    private String genre;
    /**
     * Fills the "Artist" slot. It is empty after initFromFile and holds profile.getYear after
     * load.
     */
    private String artist;
    /**
     * Fills the "ArtistAlbum" slot. It is empty after initFromFile and holds profile.getComment
     * after load.
     */
    private String artistAlbum;
    /**
     * Fills the "Song" slot, which nearly every pattern ends with before the extension. It is
     * empty after initFromFile and holds profile.getGenre after load.
     */
    private String song;
    /**
     * Fills the "Album" slot. It is empty after initFromFile and holds profile.getComposer after
     * load.
     */
    private String album;
    /**
     * Fills the "Year" slot. It is empty after initFromFile and holds profile.getSortKey after
     * load.
     */
    private String year;
    /**
     * Fills the "Disc" slot, either as its own folder or inline between dashes. It is empty after
     * initFromFile and holds profile.getSize after load.
     */
    private String disc;
    /**
     * Whole seconds as decimal text, written only by parseDuration. "-1" marks a missing or
     * unparsable duration.
     */
    private String duration;
    /**
     * Empty after initFromFile and profile.getRating after load. In the code shown it is read only
     * by its getter and by logDetails.
     */
    private String bitrate;
    /**
     * Empty after initFromFile and profile.getPlayCount after load. It is exposed through getKind
     * and logged.
     */
    private String kind;
    /**
     * Byte size of the file at sourcePath, set only in load. File.length returns 0 when nothing
     * exists at that path, so a missing source leaves 0 here without an exception.
     */
    private long fileLength;
    /**
     * Location of the source audio in load, taken from profile.getCodec; file, fileLength and
     * baseName are derived from it. initFromFile sets it to "" and works from its sourceFile
     * argument instead.
     */
    private String sourcePath;
    /**
     * True after initFromFile, and the value of profile.isCompilation after load.
     */
    private boolean enabled;
    /**
     * load resets it to false; otherwise only setAdded changes it.
     */
    private boolean added;
    /**
     * load resets it to false; otherwise only setChanged changes it.
     */
    private boolean changed;
    /**
     * True when pattern contains "SortNr", which also covers every SortNr2 and SortNr10 pattern.
     * In load it makes the directory scan drop the leading sort number from the expected name.
     */
    private boolean numberedSort;
    /**
     * Source file name up to its last dot, produced by computeBaseName. logDetails reports it
     * under the "Filename" label.
     */
    private String baseName;
    /**
     * Separator from ItunesLocator, used both to join pattern segments and to split and cut paths.
     * Each entry point sets it before any of that work.
     */
    private String separator;
    /**
     * Track path below rootPath. It is the source path with rootPath removed in initFromFile, and
     * the sanitized pattern path in load. Both entry points then take fileName from its last
     * segment.
     */
    private String relativePath;
    /**
     * Read only by the Filename patterns under Music or Musik. load sets it to the source file's
     * base name before the path is built, and it is placed directly before extension, so
     * fileName "track01" with extension ".mp3" gives "track01.mp3".
     */
    private String fileName;
    /**
     * Lowercase copy of directory, recomputed right after each assignment to directory.
     */
    private String dirLower;
    /**
     * Parent folder of fullPath once either entry point finishes. load lists it to look for an
     * existing matching file.
     */
    private String directory;
    /**
     * Canonical target path with any leading segments that canonicalization dropped put back in
     * front by the segment loops.
     */
    private String fullPath;
    /**
     * Lowercase form of fullPath, returned by getPathLower.
     */
    private String fallbackName;
    /**
     * Source file: built from sourceFile's absolute path in initFromFile, and from sourcePath in
     * load.
     */
    private File file;
    /**
     * First built from the uncanonicalized path so getCanonicalPath can resolve it, then rebuilt
     * from fullPath so callers get the prefixed canonical location.
     */
    private File targetFile;
    /**
     * Last directory entry, in sorted order, whose lowercase name contains the expected name. It
     * stays null until a load finds one, and a later load that finds nothing leaves the earlier
     * value in place.
     */
    private File matchedFile;

    /**
     * Fills the fields from a file already on disk. Tag slots are left empty, the sort numbers
     * come from index, and fullPath becomes the canonical form of sourceFile's absolute path with
     * any dropped leading segments restored. The extension parameter ends up in pattern, while the
     * extension field is cut from the path itself. IOException from canonicalization propagates. A
     * path without a dot, or without a separator where the cuts expect one, raises
     * StringIndexOutOfBoundsException.
     */
    public final void initFromFile(String rootPath, String prefix, String extension, int index, File sourceFile) throws IOException {
        // Every later step works from this absolute path. getAbsolutePath does not resolve
        // symbolic links; that happens only at the getCanonicalPath calls below.
        String path = sourceFile.getAbsolutePath();
        // Digit count of index as printed: 42 gives width 2 and 7 gives width 1. A minus sign
        // counts as a character, so -5 gives 2.
        int width = Integer.toString(index).length();
        String sortIndex = ItunesLocator.padInt(index, width);
        // Same index and width as sortIndex, recomputed inline rather than reusing width.
        String sortIndex2 = ItunesLocator.padInt(index, Integer.toString(index).length());
        String sortIndex10 = ItunesLocator.formatPadded(index, index);
        // Raw duration text from AudioFileManager for this file; parseDuration turns it into whole
        // seconds further down.
        String duration = AudioFileManager.getInstance().getAudioDuration(sourceFile);

        this.rootPath = rootPath;
        this.prefix = prefix;
        // Cut from the last dot of the whole absolute path, so "/m/song.mp3" gives ".mp3". A dot
        // in a folder name counts too when the file name has none. With no dot at all, lastIndexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException.
        this.extension = path.substring(path.lastIndexOf('.'), path.length());
        // The parameter named extension is stored as the pattern. formatPath is not called from
        // this method, so here pattern only feeds the SortNr check below.
        this.pattern = extension;
        // Tag slots are blanked rather than left null, so logDetails prints empty text instead of
        // the string "null" that concatenating a null would give.
        this.song = "";
        this.artist = "";
        this.artistAlbum = "";
        this.album = "";
        this.trackNumber = "";
        this.sortIndex = sortIndex;
        // Each call appends, so a second initFromFile on the same instance leaves two entries in
        // names, and likewise in the other two lists below.
        this.addName(sortIndex);
        this.sortIndex2 = sortIndex2;
        this.addLabel(sortIndex2);
        this.sortIndex10 = sortIndex10;
        this.addValue(sortIndex10);
        this.disc = "";
        this.genre = "";
        // An unparsable or null duration becomes "-1" here rather than raising an exception.
        this.parseDuration(duration);
        this.bitrate = "";
        this.kind = "";
        this.enabled = true;
        this.year = "";
        // No profile source exists on this path, so sourcePath stays empty and file is built from
        // the absolute path instead.
        this.sourcePath = "";
        this.file = new File(path);
        // Sets baseName for logging only. This method does not copy it into fileName, which comes
        // from relativePath below.
        this.computeBaseName(this.file.getName());
        this.numberedSort = false;
        // The flag was reset on the line above, so a reused instance does not carry over a true
        // value from an earlier call.
        if (this.pattern.contains("SortNr")) {
            this.numberedSort = true;
        }
        // Fetched before the path work, since every substring, split and join below depends on it.
        this.separator = ItunesLocator.getFileSeparator();
        // Two different string literals never compare equal, so the negated test holds and this
        // branch runs.
        if (!"MACOSX".equals("WINDOWS")) {
            // String.replace removes every occurrence of rootPath, not just a leading one. With
            // root "/music" and path "/music/a/b.mp3" the text is "/a/b.mp3" before truncatePath
            // receives it along with rootPath's length.
            this.setRelativePath(path.replace(rootPath, ""));
            // Takes the last segment after the final separator: "/a/b.mp3" gives "b.mp3". With no
            // separator, lastIndexOf gives -1, the +1 makes it 0, and the whole string is kept.
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            this.targetFile = new File(path);
            // getCanonicalPath resolves symbolic links and "." or ".." segments. It can throw
            // IOException, which propagates to the caller.
            String canonicalPath = this.targetFile.getCanonicalPath();
            String[] canonicalParts = canonicalPath.split(this.separator);
            // Splitting an absolute path gives an empty first element for the leading separator,
            // so "/a/b/c.mp3" becomes ["", "a", "b", "c.mp3"]; the canonical parts follow the same
            // shape.
            String[] pathParts = path.split(this.separator);
            String prefixPath = "";
            // startIndex is meant to point at the canonical path's first non-empty segment once a
            // leading empty one is skipped. Every path segment is compared against that single
            // canonical segment.
            int startIndex = 0;
            // keep the leading segments of the original path that come before the canonical path's start
            for (int i = 0; i < pathParts.length - 1; ++i) {
                // An empty path segment moves startIndex forward only when the canonical path also
                // has an empty segment at that spot, which keeps the two arrays aligned past the
                // root.
                if (pathParts[i].equals("")) {
                    if (canonicalParts[startIndex].equals("")) {
                        ++startIndex;
                    }
                    continue;
                }
                // Stops at the first path segment equal to the canonical path's first real
                // segment. The length - 1 bound keeps the file name itself out of the comparison.
                if (canonicalParts[startIndex].equals(pathParts[i])) break;
                // Segments before that stopping point are collected in order, each preceded by a
                // separator.
                prefixPath = prefixPath + this.separator + pathParts[i];
            }
            // Trace for path "/a/b/c.mp3" canonicalized to "/b/c.mp3": at i=0 the empty segment
            // moves startIndex to 1; at i=1 "a" differs from "b", so prefixPath becomes "/a"; at
            // i=2 "b" matches and the loop stops, giving "/a/b/c.mp3". When the canonical path
            // equals the absolute path, the loop stops at i=1, prefixPath stays empty, and
            // fullPath is just the canonical path.
            this.fullPath = prefixPath + this.targetFile.getCanonicalPath();
            // Lowercased with the default locale rules of String.toLowerCase and returned by
            // getPathLower.
            this.fallbackName = this.fullPath.toLowerCase();
            // Takes everything before the last separator of fullPath, so "/a/b/c.mp3" gives
            // "/a/b". A fullPath without any separator would make substring(0, -1) throw.
            this.directory = this.fullPath.substring(0, this.fullPath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            // Rebuilt so targetFile points at the prefixed canonical path rather than the raw
            // absolute one.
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

        // Logging comes last so it reports the values assigned above; the paths themselves are not
        // part of the log.
        if (DebugLog.getInstance().isEnabled()) {
            this.logDetails();
        }
    }

    /**
     * Fills the fields from a ProfileData and builds the target path from the pattern. It then
     * canonicalizes that path, restores any dropped leading segments, and records the last
     * existing entry in the target folder whose name contains the expected one. IOException from
     * canonicalization propagates to the caller.
     */
    public final void load(ProfileData profile) throws IOException {
        // Each field takes the getter on its own line. formatPath reads these fields by name, so
        // the getter paired with a field, not the field's name, decides what text lands in each
        // pattern slot.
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
        // Appends one entry per load, as initFromFile does, so repeated loads on one instance make
        // the three lists grow together by one element each.
        this.addName(profile.getKind());
        this.sortIndex2 = profile.getFormat();
        this.addLabel(profile.getFormat());
        this.sortIndex10 = profile.getLocation();
        this.addValue(profile.getLocation());
        this.disc = profile.getSize();
        this.genre = profile.getBitrate();
        // Uses the same parsing as initFromFile: "3:25" becomes "205", and anything unparsable
        // becomes "-1".
        this.parseDuration(profile.getDuration());
        this.bitrate = profile.getRating();
        this.kind = profile.getPlayCount();
        this.enabled = profile.isCompilation();
        this.year = profile.getSortKey();
        this.sourcePath = profile.getCodec();
        // Both flags start false on every load; callers raise them afterward through the setters.
        this.added = false;
        this.changed = false;
        this.file = new File(this.sourcePath);
        // File.length gives 0 when nothing exists at sourcePath, so a missing source is not
        // reported as an error here.
        this.fileLength = this.file.length();
        // baseName comes from the source file's name, so "track01.flac" gives "track01". The
        // Filename patterns read that text through fileName.
        this.computeBaseName(this.file.getName());
        this.fileName = this.baseName;
        this.numberedSort = false;
        // The flag is reset first, so reloading an instance with a pattern without SortNr drops an
        // earlier true.
        if (this.pattern.contains("SortNr")) {
            this.numberedSort = true;
        }
        
        // Must be set before formatPath runs, because every pattern joins its segments with it.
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
            // formatPath builds the path from the fields set above and returns "" for a key it
            // does not know. The result goes through sanitizeFileNameStrict and then
            // setRelativePath.
            this.setRelativePath(AudioFileManager.sanitizeFileNameStrict(this.formatPath(), true));
            // Replaces the baseName copied in earlier with the last segment of the built path,
            // which still carries the extension formatPath appended. For a built path "Mix/3
            // S.mp3" this is "3 S.mp3", and the scan below compares against it.
            this.setFileName(this.relativePath.substring(this.relativePath.lastIndexOf(this.separator) + 1, this.relativePath.length()));
            // Provisional parent folder. It is recomputed from fullPath after canonicalization, so
            // only the later value survives this branch.
            this.directory = this.rootPath + this.relativePath.substring(0, this.relativePath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            // rootPath and relativePath are joined with nothing between them, so "/mnt/usb/" plus
            // "Mix/3 S.mp3" gives "/mnt/usb/Mix/3 S.mp3".
            String path = this.rootPath + this.relativePath;
            this.targetFile = new File(path);
            // Canonicalization can drop leading segments, and the loop below puts them back in
            // front of the canonical text.
            String[] canonicalParts = this.targetFile.getCanonicalPath().split(this.separator);
            String[] pathParts = path.split(this.separator);
            String prefixPath = "";
            int startIndex = 0;
            // keep the leading segments of the original path that come before the canonical path's start
            for (int i = 0; i < pathParts.length - 1; ++i) {
                // Leading empty segments are aligned in the same way as in initFromFile, so both
                // arrays move past the root together.
                if (pathParts[i].equals("")) {
                    if (canonicalParts[startIndex].equals("")) {
                        ++startIndex;
                    }
                    continue;
                }
                // Breaking here leaves prefixPath holding the segments that come before the
                // canonical path's first real segment.
                if (canonicalParts[startIndex].equals(pathParts[i])) break;
                prefixPath = prefixPath + this.separator + pathParts[i];
            }
            // Trace with rootPath "/a/" and relativePath "b/c.mp3": path is "/a/b/c.mp3". If that
            // canonicalizes to "/b/c.mp3", prefixPath becomes "/a" and fullPath is "/a/b/c.mp3"
            // again. With no change from canonicalization, prefixPath stays empty.
            this.fullPath = prefixPath + this.targetFile.getCanonicalPath();
            this.fallbackName = this.fullPath.toLowerCase();
            // Overwrites the provisional directory, so the scan below lists the folder of the
            // prefixed canonical path.
            this.directory = this.fullPath.substring(0, this.fullPath.lastIndexOf(this.separator));
            this.dirLower = this.directory.toLowerCase();
            // targetFile now matches fullPath, and getTargetFile returns this object to callers.
            this.targetFile = new File(this.fullPath);
        }

        // listFiles returns null when directory does not exist or is not a directory, and also on
        // an I/O error. In that case matchedFile keeps whatever value it already had.
        File[] entries = new File(this.directory).listFiles();
        if (entries != null) {
            // Sorting fixes the visiting order. Later matches overwrite earlier ones, so the last
            // matching entry in sorted order is the one kept.
            Arrays.sort(entries);
            for (File entry : entries) {
                String absolute = entry.getAbsolutePath();
                // Entry name after its last separator, lowercased, so "/x/07 - Song.MP3" gives "07
                // - song.mp3".
                String compare = absolute.toLowerCase().substring(absolute.lastIndexOf(this.separator) + 1, absolute.length());
                // The expected name is recomputed for each entry from fileName, which at this
                // point is the last segment of the built path.
                String target = this.fileName.toLowerCase();
                if (this.numberedSort) {
                    // Drops the numbering: the cut starts four characters after the last match of
                    // sortIndex followed by " - ". With sortIndex "7", the target "7 - 3 s.mp3"
                    // finds its match at 0 and becomes "3 s.mp3".
                    target = target.substring(target.lastIndexOf(this.sortIndex + " - ") + 4, target.length());
                }
                // A substring test, not equality, so a target "s.mp3" also matches an entry named
                // "boss.mp3".
                if (compare.contains(target)) {
                    // A new File from the entry's absolute path. The loop keeps going, so a later
                    // match replaces this one.
                    this.matchedFile = new File(absolute);
                }
            }
        }

        // Reports the tag fields once the load is complete. matchedFile and the paths are not part
        // of the log.
        if (DebugLog.getInstance().isEnabled()) {
            this.logDetails();
        }
    }

    /**
     * Null until a load finds a matching entry. After a load that finds none, it still returns the
     * result of an earlier load on this instance.
     */
    public final File getMatchedFile() {
        return this.matchedFile;
    }

    /**
     * Points at fullPath after either initFromFile or load, and is null before both.
     */
    public final File getTargetFile() {
        return this.targetFile;
    }

    /**
     * The source file, as opposed to the target returned by getTargetFile.
     */
    public final File getFile() {
        return this.file;
    }

    /**
     * Source file name without its last extension, or the whole name when it has no dot.
     */
    public final String getBaseName() {
        return this.baseName;
    }

    /**
     * Returns fallbackName, which both entry points set to fullPath in lowercase.
     */
    public final String getPathLower() {
        return this.fallbackName;
    }

    /**
     * Prefixed canonical target path; getTargetFile wraps the same text in a File.
     */
    public final String getFullPath() {
        return this.fullPath;
    }

    /**
     * Lowercase form of getDirectory's value, kept in step with it.
     */
    public final String getDirLower() {
        return this.dirLower;
    }

    /**
     * Folder that load scans for an existing match; it is the parent of fullPath.
     */
    public final String getDirectory() {
        return this.directory;
    }

    /**
     * The SortNr value as stored. No further padding or formatting is applied here.
     */
    public final String getSortIndex() {
        return this.sortIndex;
    }

    public final String getSortIndex2() {
        return this.sortIndex2;
    }

    public final String getSortIndex10() {
        return this.sortIndex10;
    }

    /**
     * Returns the list object itself, or null before the first initFromFile or load. Changes a
     * caller makes to it show up inside this instance too.
     */
    public final ArrayList<String> getNames() {
        return this.names;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final String getSong() {
        return this.song;
    }

    /**
     * Whole seconds as text, or "-1" when the source duration could not be parsed.
     */
    public final String getDuration() {
        return this.duration;
    }

    public final String getBitrate() {
        return this.bitrate;
    }

    public final String getKind() {
        return this.kind;
    }

    /**
     * True after initFromFile; after load it mirrors profile.isCompilation.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Strips text from the last dot on: "song.mp3" gives "song", "a.tar.gz" gives "a.tar", and
     * ".hidden" gives "". A name with no dot makes substring(0, -1) throw, and the catch keeps the
     * whole name.
     */
    private void computeBaseName(String fileName) {
        try {
            this.baseName = fileName.substring(0, fileName.lastIndexOf('.'));
        } catch (Exception ex) {
            // Fallback for names with no dot, so "README" stays "README".
            this.baseName = fileName;
        }
    }

    /**
     * Every fileName assignment except the direct baseName copy in load goes through truncatePath,
     * with 0 as its second argument.
     */
    private void setFileName(String fileName) {
        this.fileName = AudioFileManager.truncatePath(fileName, 0);
    }

    /**
     * Reads rootPath for its length, so both callers assign rootPath before calling this.
     */
    private void setRelativePath(String path) {
        this.relativePath = AudioFileManager.truncatePath(path, this.rootPath.length());
    }

    /**
     * Creates names on the first call. Duplicates are kept, so adding the same value twice stores
     * it twice.
     */
    public final void addName(String value) {
        if (this.names == null) {
            this.names = new ArrayList<String>();
        }
        this.names.add(value);
    }

    /**
     * Same lazy creation and duplicate handling as addName, applied to items.
     */
    public final void addLabel(String value) {
        if (this.items == null) {
            this.items = new ArrayList<String>();
        }
        this.items.add(value);
    }

    /**
     * Same lazy creation and duplicate handling, applied to values.
     */
    public final void addValue(String value) {
        if (this.values == null) {
            this.values = new ArrayList<String>();
        }
        this.values.add(value);
    }

    /**
     * Accepts plain seconds, minutes:seconds, or hours:minutes:seconds, and stores the whole
     * seconds, truncated, as text. Only the last part may carry a fraction, because the earlier
     * parts go through Integer.parseInt.
     */
    private void parseDuration(String value) {
        // -1 is the result for null input, for a value with four or more parts, and for any parse
        // failure.
        double seconds = -1.0;
        try {
            if (value != null) {
                // split drops trailing empty strings, so "5:" yields the single part "5" and is
                // read as 5 seconds.
                String[] parts = value.split(":");
                if (parts.length == 1) {
                    // A single number: "95.7" becomes 95.7 and is stored as "95". An empty string
                    // fails parseDouble and ends up as "-1".
                    seconds = Double.parseDouble(parts[0]);
                } else if (parts.length == 2) {
                    // "3:25" gives 3 * 60 + 25.0 = 205.0, stored as "205".
                    seconds = Integer.parseInt(parts[0]) * 60 + Double.parseDouble(parts[1]);
                } else if (parts.length == 3) {
                    // "1:02:03.5" gives 3600 + 120 + 3.5 = 3723.5, stored as "3723". A fraction in
                    // the hours or minutes part makes parseInt throw.
                    seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
                }
            }
        } catch (Exception ignored) {
            // Any failure, such as NumberFormatException from a non-numeric part, resets the
            // result to -1, even if an earlier part was already read.
            seconds = -1.0;
        }
        // The int cast truncates toward zero, so 205.9 becomes "205" and -1.0 becomes "-1".
        this.duration = String.valueOf((int) seconds);
    }

    public final boolean isAdded() {
        return this.added;
    }

    /**
     * Besides the reset in load, this is the only way the added flag changes.
     */
    public final void setAdded(boolean added) {
        this.added = added;
    }

    public final boolean isChanged() {
        return this.changed;
    }

    /**
     * Besides the reset in load, this is the only way the changed flag changes.
     */
    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Writes each tag field as a "Label => value" entry through ProgressReporter, tagged "MESSAGE"
     * and "ONLYSIMULATION", in a fixed order from the file name to the extension. Both entry
     * points call it only when DebugLog is enabled. The paths, the lists, and the flags other than
     * enabled are not logged.
     */
    private void logDetails() {
        // The reporter is fetched again before each entry, and every entry uses the same
        // four-argument call.
        ProgressReporter reporter = ProgressReporter.getInstance();
        // The "Filename" label reports baseName, the source name without its extension, not
        // fileName.
        String message = "Filename => ";
        String entry = this.baseName;
        String prefix = "MESSAGE";
        String suffix = "ONLYSIMULATION";
        // Label and value are joined before the call, so a null field would show as the text
        // "null".
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        // trackNumber appears under "Number". After initFromFile it is empty, so the entry ends
        // right after the arrow.
        message = "Number => ";
        entry = this.trackNumber;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex => ";
        entry = this.sortIndex;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex2 => ";
        entry = this.sortIndex2;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "SortIndex10 => ";
        entry = this.sortIndex10;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        // disc is reported under the "DiscNumber" label.
        message = "DiscNumber => ";
        entry = this.disc;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Artist => ";
        entry = this.artist;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        // artistAlbum is reported separately from artist, under "ArtistAlbum".
        message = "ArtistAlbum => ";
        entry = this.artistAlbum;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Song => ";
        entry = this.song;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Album => ";
        entry = this.album;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Genre => ";
        entry = this.genre;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Year => ";
        entry = this.year;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        // duration is the parsed whole-second text, such as "205", reported under "AudioLength".
        message = "AudioLength => ";
        entry = this.duration;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Bitrate => ";
        entry = this.bitrate;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Kind => ";
        entry = this.kind;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
        reporter = ProgressReporter.getInstance();
        message = "Enabled => ";
        // A boolean joins as "true" or "false". It sits in its own variable because entry is
        // declared as a String.
        boolean entry2 = this.enabled;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry2, suffix);
        reporter = ProgressReporter.getInstance();
        // extension is logged last. After load it holds the profile.getArtist value assigned at
        // the top of load.
        message = "Extension => ";
        entry = this.extension;
        prefix = "MESSAGE";
        suffix = "ONLYSIMULATION";
        reporter.logEntryIf(true, prefix, message + entry, suffix);
    }

    // Returns the path for the current pattern, or an empty string when the pattern is not known.
    // Playlist patterns start with the prefix, Music and Musik patterns with that literal folder.
    private String formatPath() {
        // Three switches are tried in turn: Playlist patterns without Year or Genre folders, then
        // Playlist patterns with them, then Music and Musik patterns. Each returns on its first
        // exact, case-sensitive match. A null pattern makes the switch throw NullPointerException,
        // and a key that differs only in spacing or case reaches the empty result.
        switch (pattern) {
            // With prefix "Mix", separator "/", sortIndex2 "07", trackNumber "3", song "S",
            // artistAlbum "AA" and extension ".mp3", this yields "Mix/07 - 3 S - AA.mp3". Here "#
            // Song" puts a single space after the number, while the "# - " forms put a dash
            // between.
            case "Playlist/SortNr2 - # Song - ArtistAlbum":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            // A slash in the pattern becomes a folder: album "B", trackNumber "3", artist "A" and
            // song "S" give "Mix/B/3 A - S.mp3", so load later scans "Mix/B" under rootPath.
            case "Playlist/Album/# Artist - Song":
                return prefix + separator + album + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/SortNr2 - ArtistAlbum - # Song":
                return prefix + separator + sortIndex2 + " - " + artistAlbum + " - " + trackNumber + " " + song + extension;
            // SortNr10 takes sortIndex10 exactly as stored. With "0007", trackNumber "3" and song
            // "S", the result is "Mix/0007 - 3 S.mp3".
            case "Playlist/SortNr10 - # Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr - Artist - # Song":
                return prefix + separator + sortIndex + " - " + artist + " - " + trackNumber + " " + song + extension;
            // Disc is inlined between dashes rather than made a folder: album "B", disc "1", track
            // "3", song "S" and artistAlbum "AA" give "Mix/B - 1 - 3 - S - AA.mp3".
            case "Playlist/Album - Disc - # - Song - ArtistAlbum":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr10 - # - Song - Album":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + song + " - " + album + extension;
            case "Playlist/SortNr10 - # - Album - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + album + " - " + song + extension;
            // Empty slots are not removed. With artist "" and album "B" this gives "Mix//B -
            // S.mp3", an empty folder name between two separators.
            case "Playlist/Artist/Album - Song":
                return prefix + separator + artist + separator + album + " - " + song + extension;
            case "Playlist/SortNr10 - # - ArtistAlbum - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            // Two folder levels below the prefix: artistAlbum "AA" and song "S" give
            // "Mix/AA/S.mp3".
            case "Playlist/ArtistAlbum/Song":
                return prefix + separator + artistAlbum + separator + song + extension;
            case "Playlist/SortNr10 - # Song - Album":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + song + " - " + album + extension;
            case "Playlist/Album/Disc - # - Song":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Artist/Album/# Song":
                return prefix + separator + artist + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/SortNr10 - # Album - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + album + " - " + song + extension;
            case "Playlist/SortNr10 - # - Song - Artist":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Album/Disc/# Song - Artist":
                return prefix + separator + album + separator + disc + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr10 - ArtistAlbum - # - Song":
                return prefix + separator + sortIndex10 + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc - # Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Artist - # Song":
                return prefix + separator + album + separator + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/Artist/Album/Disc - # - Song":
                return prefix + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album - # - Song":
                return prefix + separator + artistAlbum + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Artist/Disc - # - Song":
                return prefix + separator + artist + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Artist/Album - Disc - # - Song":
                return prefix + separator + artist + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - # - Song - Album":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + song + " - " + album + extension;
            case "Playlist/ArtistAlbum/Disc - # - Song":
                return prefix + separator + artistAlbum + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - Artist - Song":
                return prefix + separator + sortIndex2 + " - " + artist + " - " + song + extension;
            // No sort number: trackNumber "3", song "S" and artist "A" give "Mix/3 S - A.mp3".
            case "Playlist/# Song - Artist":
                return prefix + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr - # - Album - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + album + " - " + song + extension;
            case "Playlist/SortNr - Song - Album":
                return prefix + separator + sortIndex + " - " + song + " - " + album + extension;
            case "Playlist/Album/Disc/Song - Artist":
                return prefix + separator + album + separator + disc + separator + song + " - " + artist + extension;
            case "Playlist/SortNr - Album - Song":
                return prefix + separator + sortIndex + " - " + album + " - " + song + extension;
            case "Playlist/# - Artist - Song":
                return prefix + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/SortNr2 - Song - Album":
                return prefix + separator + sortIndex2 + " - " + song + " - " + album + extension;
            // Two slots only: song "S" and artist "A" give "Mix/S - A.mp3".
            case "Playlist/Song - Artist":
                return prefix + separator + song + " - " + artist + extension;
            case "Playlist/Artist/Song":
                return prefix + separator + artist + separator + song + extension;
            case "Playlist/SortNr2 - ArtistAlbum - Song":
                return prefix + separator + sortIndex2 + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr2 - # - Song - ArtistAlbum":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr2 - Album - Song":
                return prefix + separator + sortIndex2 + " - " + album + " - " + song + extension;
            case "Playlist/SortNr10 - Artist - # - Song":
                return prefix + separator + sortIndex10 + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Artist/Album/Song":
                return prefix + separator + artist + separator + album + separator + song + extension;
            case "Playlist/SortNr2 - # Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Song - Artist":
                return prefix + separator + album + separator + song + " - " + artist + extension;
            case "Playlist/SortNr - Song - Artist":
                return prefix + separator + sortIndex + " - " + song + " - " + artist + extension;
            case "Playlist/Album/Disc - # - Artist - Song":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Album/# - Artist - Song":
                return prefix + separator + album + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/SortNr2 - Album - # Song":
                return prefix + separator + sortIndex2 + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Disc/# - Artist - Song":
                return prefix + separator + album + separator + disc + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/SortNr - # ArtistAlbum - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr2 - Song":
                return prefix + separator + sortIndex2 + " - " + song + extension;
            case "Playlist/ArtistAlbum/# - Song":
                return prefix + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - # - Song - ArtistAlbum":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr2 - # - Song - Artist":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Album - Disc - # - Artist - Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            // Album folder, then number and song: "Mix/B/3 S.mp3" for album "B", trackNumber "3"
            // and song "S".
            case "Playlist/Album/# Song":
                return prefix + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/SortNr - # - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - # Song - Artist":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr - # - Artist - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album - Disc - # Song":
                return prefix + separator + artistAlbum + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Disc - Song":
                return prefix + separator + album + separator + disc + " - " + song + extension;
            case "Playlist/SortNr10 - # ArtistAlbum - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr2 - Artist - # - Song":
                return prefix + separator + sortIndex2 + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Album/Disc - # Artist - Song":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Album/# - Song":
                return prefix + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - Song - ArtistAlbum":
                return prefix + separator + sortIndex2 + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Album/Disc/# Song":
                return prefix + separator + album + separator + disc + separator + trackNumber + " " + song + extension;
            case "Playlist/Album - Disc - # Artist - Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Artist/# - Song":
                return prefix + separator + artist + separator + trackNumber + " - " + song + extension;
            // SortNr directly before the song: sortIndex "7" and song "S" give "Mix/7 - S.mp3";
            // load then strips "7 - " again when matching.
            case "Playlist/SortNr - Song":
                return prefix + separator + sortIndex + " - " + song + extension;
            case "Playlist/# - Song":
                return prefix + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - # Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album/Song":
                return prefix + separator + artistAlbum + separator + album + separator + song + extension;
            case "Playlist/Album/Disc - Song - Artist":
                return prefix + separator + album + separator + disc + " - " + song + " - " + artist + extension;
            case "Playlist/Album - Disc - # - Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - # - ArtistAlbum - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr10 - Album - # - Song":
                return prefix + separator + sortIndex10 + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Album/Disc/Song":
                return prefix + separator + album + separator + disc + separator + song + extension;
            case "Playlist/SortNr - # Song - ArtistAlbum":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Artist/Album/# - Song":
                return prefix + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/# - Song":
                return prefix + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Album/Disc - Artist - # Song":
                return prefix + separator + album + separator + disc + " - " + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr - ArtistAlbum - # Song":
                return prefix + separator + sortIndex + " - " + artistAlbum + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr2 - # Song - Artist":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr - ArtistAlbum - # - Song":
                return prefix + separator + sortIndex + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - Artist - Song":
                return prefix + separator + sortIndex10 + " - " + artist + " - " + song + extension;
            case "Playlist/ArtistAlbum/Disc - # Song":
                return prefix + separator + artistAlbum + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Artist/Album/Disc/# - Song":
                return prefix + separator + artist + separator + album + separator + disc + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - # Song - Album":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + song + " - " + album + extension;
            case "Playlist/SortNr2 - # Album - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + album + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album - Song":
                return prefix + separator + artistAlbum + separator + album + " - " + song + extension;
            case "Playlist/SortNr - # Song - Artist":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr - Album - # - Song":
                return prefix + separator + sortIndex + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - # - Song - Album":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + song + " - " + album + extension;
            case "Playlist/SortNr - Album - # Song":
                return prefix + separator + sortIndex + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr2 - # - Album - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + album + " - " + song + extension;
            case "Playlist/SortNr10 - Song":
                return prefix + separator + sortIndex10 + " - " + song + extension;
            case "Playlist/# Song":
                return prefix + separator + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album/# Song":
                return prefix + separator + artistAlbum + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album - Disc - # - Song":
                return prefix + separator + artistAlbum + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - # - Artist - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/SortNr10 - # Song - ArtistAlbum":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Album/Disc/# Artist - Song":
                return prefix + separator + album + separator + disc + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/SortNr10 - ArtistAlbum - # Song":
                return prefix + separator + sortIndex10 + " - " + artistAlbum + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album - Disc - # ArtistAlbum - Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            // The artist follows the song: "Mix/B/3 S - A.mp3" for album "B", track "3", song "S"
            // and artist "A".
            case "Playlist/Album/# Song - Artist":
                return prefix + separator + album + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Album - Disc - # Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr10 - Song - Album":
                return prefix + separator + sortIndex10 + " - " + song + " - " + album + extension;
            case "Playlist/# Artist - Song":
                return prefix + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Album/Disc/# - Song":
                return prefix + separator + album + separator + disc + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - Album - Song":
                return prefix + separator + sortIndex10 + " - " + album + " - " + song + extension;
            case "Playlist/Album/Disc/Artist - Song":
                return prefix + separator + album + separator + disc + separator + artist + " - " + song + extension;
            case "Playlist/Artist/Album - Disc - # Song":
                return prefix + separator + artist + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr - # - Song - ArtistAlbum":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Artist - Song":
                return prefix + separator + artist + " - " + song + extension;
            case "Playlist/Album/Artist - Song":
                return prefix + separator + album + separator + artist + " - " + song + extension;
            case "Playlist/Artist/Album - # - Song":
                return prefix + separator + artist + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - Artist - Song":
                return prefix + separator + sortIndex + " - " + artist + " - " + song + extension;
            case "Playlist/Album/Disc/Artist - # Song":
                return prefix + separator + album + separator + disc + separator + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/Artist/# Song":
                return prefix + separator + artist + separator + trackNumber + " " + song + extension;
            case "Playlist/Album/Song":
                return prefix + separator + album + separator + song + extension;
            case "Playlist/Artist - # Song":
                return prefix + separator + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc - Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + " - " + song + extension;
            case "Playlist/SortNr2 - Song - Artist":
                return prefix + separator + sortIndex2 + " - " + song + " - " + artist + extension;
            case "Playlist/# - Song - Artist":
                return prefix + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/SortNr - ArtistAlbum - Song":
                return prefix + separator + sortIndex + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr2 - # - Artist - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc/# Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + separator + trackNumber + " " + song + extension;
            case "Playlist/Artist/Album - # Song":
                return prefix + separator + artist + separator + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album - # Song":
                return prefix + separator + artistAlbum + separator + album + " - " + trackNumber + " " + song + extension;
            // Disc is inlined inside the album folder: "Mix/A/B/1 - S.mp3" for artist "A", album
            // "B", disc "1" and song "S".
            case "Playlist/Artist/Album/Disc - Song":
                return prefix + separator + artist + separator + album + separator + disc + " - " + song + extension;
            case "Playlist/SortNr10 - # Artist - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Album/Disc - # - Song - Artist":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Album/# - Song - Artist":
                return prefix + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/SortNr - # Song - Album":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + song + " - " + album + extension;
            case "Playlist/Artist/Album/Disc - # Song":
                return prefix + separator + artist + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album - Disc - # Song - ArtistAlbum":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr - # Album - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + album + " - " + song + extension;
            case "Playlist/SortNr10 - ArtistAlbum - Song":
                return prefix + separator + sortIndex10 + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Album/Disc/# - Song - Artist":
                return prefix + separator + album + separator + disc + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Artist/Album/Disc/# Song":
                return prefix + separator + artist + separator + album + separator + disc + separator + trackNumber + " " + song + extension;
            case "Playlist/Artist - # - Song":
                return prefix + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc/# - Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + separator + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - # ArtistAlbum - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Album/Disc - Artist - # - Song":
                return prefix + separator + album + separator + disc + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - Album - # Song":
                return prefix + separator + sortIndex10 + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album - Disc - # - Song - Artist":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Album/Artist - # - Song":
                return prefix + separator + album + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Album - Disc - # - ArtistAlbum - Song":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc - # - Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr10 - Artist - # Song":
                return prefix + separator + sortIndex10 + " - " + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Disc - Artist - Song":
                return prefix + separator + album + separator + disc + " - " + artist + " - " + song + extension;
            case "Playlist/SortNr10 - # - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Album/Disc/Artist - # - Song":
                return prefix + separator + album + separator + disc + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - Album - # - Song":
                return prefix + separator + sortIndex2 + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr2 - # - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - # - Song - Artist":
                return prefix + separator + sortIndex + " - " + trackNumber + " - " + song + " - " + artist + extension;
            // Only the song goes into the name, "Mix/S.mp3", so two tracks with equal song text
            // build the same path.
            case "Playlist/Song":
                return prefix + separator + song + extension;
            // The deepest nesting in this group: "Mix/A/B/1/S.mp3" for artist "A", album "B", disc
            // "1" and song "S".
            case "Playlist/Artist/Album/Disc/Song":
                return prefix + separator + artist + separator + album + separator + disc + separator + song + extension;
            case "Playlist/SortNr2 - # Artist - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/ArtistAlbum/Album/Disc/Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + separator + song + extension;
            case "Playlist/Album/Disc - # Song":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Album/Disc - # Song - Artist":
                return prefix + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Artist/Disc - # Song":
                return prefix + separator + artist + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr - Song - ArtistAlbum":
                return prefix + separator + sortIndex + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/ArtistAlbum/# Song":
                return prefix + separator + artistAlbum + separator + trackNumber + " " + song + extension;
            case "Playlist/Album - Disc - # Song - Artist":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr - Artist - # - Song":
                return prefix + separator + sortIndex + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/SortNr - # Artist - Song":
                return prefix + separator + sortIndex + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/SortNr2 - # - ArtistAlbum - Song":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/SortNr10 - Song - ArtistAlbum":
                return prefix + separator + sortIndex10 + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr2 - Artist - # Song":
                return prefix + separator + sortIndex2 + " - " + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr10 - Song - Artist":
                return prefix + separator + sortIndex10 + " - " + song + " - " + artist + extension;
            // With sortIndex2 "07", artistAlbum "AA", track "3" and song "S", the result is
            // "Mix/07 - AA - 3 - S.mp3".
            case "Playlist/SortNr2 - ArtistAlbum - # - Song":
                return prefix + separator + sortIndex2 + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            // A key not found here falls through to the Year and Genre Playlist patterns below.
            default:
                break;
        }

        // Second group: Playlist patterns with Year or Genre folders, reached only when the first
        // switch found no match.
        switch (pattern) {
            // Year folder first: with year "Y", album "B", disc "1", track "3", song "S" and
            // artistAlbum "AA" this gives "Mix/Y/B - 1 - 3 S - AA.mp3".
            case "Playlist/Year/Album - Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album - Disc - # - Song":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist - Album - Disc - # Song":
                return prefix + separator + genre + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            // Five folders deep: "Mix/Y/G/AA/B/3 S.mp3" for year "Y", genre "G", artistAlbum "AA",
            // album "B", track "3" and song "S".
            case "Playlist/Year/Genre/ArtistAlbum/Album/# Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/# - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Album/Disc - # - Song - Artist":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Album - # Song - Artist":
                return prefix + separator + year + separator + album + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Album - # Song - ArtistAlbum":
                return prefix + separator + year + separator + album + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Artist/Disc - # - Song":
                return prefix + separator + genre + separator + artist + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Disc - # - Artist - Song":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Genre/Disc - # ArtistAlbum - Song":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Genre/Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/ArtistAlbum/# - Song":
                return prefix + separator + genre + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist - Album - Disc - # - Song":
                return prefix + separator + genre + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Disc - # Artist - Song":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Album - # Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/# - Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Artist - Album - # - Song":
                return prefix + separator + genre + separator + artist + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album - Disc - # Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Disc - # - ArtistAlbum - Song":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Genre/Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            // Year, genre and artist as folders: "Mix/Y/G/A/S.mp3".
            case "Playlist/Year/Genre/Artist/Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + song + extension;
            case "Playlist/Genre/# - Song - ArtistAlbum":
                return prefix + separator + genre + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Disc - # ArtistAlbum - Song":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/# Song - Artist":
                return prefix + separator + year + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Artist/Album/# Song":
                return prefix + separator + year + separator + artist + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Genre/Song - ArtistAlbum":
                return prefix + separator + genre + separator + song + " - " + artistAlbum + extension;
            // "Mix/Y/G/3 S - A.mp3" for year "Y", genre "G", track "3", song "S" and artist "A".
            case "Playlist/Year/Genre/# Song - Artist":
                return prefix + separator + year + separator + genre + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Song - ArtistAlbum":
                return prefix + separator + year + separator + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Song - Artist":
                return prefix + separator + year + separator + song + " - " + artist + extension;
            case "Playlist/Year/# - Song - Artist":
                return prefix + separator + year + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/# ArtistAlbum - Song":
                return prefix + separator + genre + separator + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum/Album/Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + song + extension;
            case "Playlist/Year/ArtistAlbum/Album/# Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Genre/Artist/Album/# - Song":
                return prefix + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Album/Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Playlist/Year/Album - # - Song":
                return prefix + separator + year + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum - Album - # - Song":
                return prefix + separator + year + separator + artistAlbum + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album/Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Disc - # - Song - Artist":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Album/# - Song":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Artist/Disc - # Song":
                return prefix + separator + year + separator + artist + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album/# - Song - ArtistAlbum":
                return prefix + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Album - # Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Album - Disc - # - Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Album - # Song":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # - Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Album - Disc - # Song - Artist":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Genre/ArtistAlbum/Album/# - Song":
                return prefix + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album/Disc - # Song - Artist":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Artist/Album/# - Song":
                return prefix + separator + year + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            // Artist and number are inlined under the year: "Mix/Y/A - 3 - S.mp3".
            case "Playlist/Year/Artist - # - Song":
                return prefix + separator + year + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Disc - # Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/# - Song - Artist":
                return prefix + separator + genre + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Album - # - Song - Artist":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Album - # - Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Artist - Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album - Disc - # - Song - Artist":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Disc - # Song - ArtistAlbum":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum - Disc - # Song":
                return prefix + separator + year + separator + artistAlbum + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Album - Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album/# Song - Artist":
                return prefix + separator + genre + separator + album + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Artist/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Album - Disc - # Song":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/ArtistAlbum/Song":
                return prefix + separator + genre + separator + artistAlbum + separator + song + extension;
            case "Playlist/Year/Artist/Album/Disc - # Song":
                return prefix + separator + year + separator + artist + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Artist - # - Song":
                return prefix + separator + genre + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/# Song - Artist":
                return prefix + separator + genre + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Album/# Song":
                return prefix + separator + year + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Genre/ArtistAlbum/Album/Song":
                return prefix + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Album - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Artist/# - Song":
                return prefix + separator + year + separator + artist + separator + trackNumber + " - " + song + extension;
            // "Mix/Y/G/A - B - 3 - S.mp3" for year "Y", genre "G", artist "A", album "B", track
            // "3" and song "S".
            case "Playlist/Year/Genre/Artist - Album - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album/# Song - Artist":
                return prefix + separator + year + separator + album + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Genre/Album/# - Song - Artist":
                return prefix + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/# Song - ArtistAlbum":
                return prefix + separator + genre + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Album - Disc - # Song":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/ArtistAlbum/Album/Disc - # Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist/# - Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum - # Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Artist - Disc - # Song":
                return prefix + separator + year + separator + artist + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist - Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album - Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Album - Disc - # Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Genre/Artist - Song":
                return prefix + separator + genre + separator + artist + " - " + song + extension;
            case "Playlist/Year/Artist - Disc - # - Song":
                return prefix + separator + year + separator + artist + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Album - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Album/# - Song":
                return prefix + separator + year + separator + album + separator + trackNumber + " - " + song + extension;
            // "Mix/Y/A/S.mp3"; an empty year gives "Mix//A/S.mp3".
            case "Playlist/Year/Artist/Song":
                return prefix + separator + year + separator + artist + separator + song + extension;
            case "Playlist/Year/ArtistAlbum - Disc - # - Song":
                return prefix + separator + year + separator + artistAlbum + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist/# Song":
                return prefix + separator + genre + separator + artist + separator + trackNumber + " " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Album - Disc - # - Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Artist - Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + song + extension;
            case "Playlist/Year/Genre/# - Song - Artist":
                return prefix + separator + year + separator + genre + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Artist/Album/Disc - # - Song":
                return prefix + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Album/# Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/ArtistAlbum/Album/Disc - # - Song":
                return prefix + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Artist - Album - # Song":
                return prefix + separator + year + separator + artist + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Disc - # Song - Artist":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Artist - Album - Disc - # Song":
                return prefix + separator + year + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Disc - # Song - Artist":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Artist/# Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Disc - # - Song - Artist":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Album - # Song - Artist":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Album - # Song":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum/Disc - # Song":
                return prefix + separator + year + separator + artistAlbum + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum/# - Song":
                return prefix + separator + year + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album - Disc - # - Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Album - # - Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Artist/Album/Disc - # Song":
                return prefix + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Genre/Artist - Disc - # Song":
                return prefix + separator + genre + separator + artist + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Album - # Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/# Artist - Song":
                return prefix + separator + year + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Year/Album - Disc - # - Song":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist/# - Song":
                return prefix + separator + genre + separator + artist + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum - Album - # Song":
                return prefix + separator + year + separator + artistAlbum + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/# Artist - Song":
                return prefix + separator + year + separator + genre + separator + trackNumber + " " + artist + " - " + song + extension;
            // Year folder, then artist and song inline: "Mix/Y/A - S.mp3".
            case "Playlist/Year/Artist - Song":
                return prefix + separator + year + separator + artist + " - " + song + extension;
            case "Playlist/Year/Genre/Album - # - Song":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/# - Artist - Song":
                return prefix + separator + year + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Genre/Album/Disc - # - Song - Artist":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Artist - Album - Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Artist - Album - # Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/# Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/# ArtistAlbum - Song":
                return prefix + separator + year + separator + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Artist/Album/Song":
                return prefix + separator + year + separator + artist + separator + album + separator + song + extension;
            case "Playlist/Year/Disc - # - Song - Artist":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Genre/Album/Disc - # Song":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Disc - # - ArtistAlbum - Song":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Artist - Album - # - Song":
                return prefix + separator + year + separator + artist + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Artist - Album - Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Disc - # Song - Artist":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Genre/Disc - # - Artist - Song":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Year/Artist/# Song":
                return prefix + separator + year + separator + artist + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/ArtistAlbum/Album/Disc - # - Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/# - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist/Song":
                return prefix + separator + genre + separator + artist + separator + song + extension;
            case "Playlist/Genre/Album/# Song":
                return prefix + separator + genre + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Artist - # Song":
                return prefix + separator + year + separator + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Artist - Album - Disc - # - Song":
                return prefix + separator + year + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Album/# - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Album/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist - # Song":
                return prefix + separator + year + separator + genre + separator + artist + " - " + trackNumber + " " + song + extension;
            // "Mix/Y/AA/S.mp3" for year "Y", artistAlbum "AA" and song "S".
            case "Playlist/Year/ArtistAlbum/Song":
                return prefix + separator + year + separator + artistAlbum + separator + song + extension;
            case "Playlist/Genre/Album - Disc - # - Song - Artist":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Album/Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Album - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + album + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/# - Artist - Song":
                return prefix + separator + genre + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Genre/Album/# - Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Artist/Album/Song":
                return prefix + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Playlist/Year/Album - # Song":
                return prefix + separator + year + separator + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/# Song":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Album/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Album/Disc - # Song - Artist":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Album - Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum/Album/# Song":
                return prefix + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/# - ArtistAlbum - Song":
                return prefix + separator + year + separator + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Genre/# ArtistAlbum - Song":
                return prefix + separator + year + separator + genre + separator + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Genre/Artist/Disc - # Song":
                return prefix + separator + genre + separator + artist + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/ArtistAlbum - Album - Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/# - ArtistAlbum - Song":
                return prefix + separator + year + separator + genre + separator + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Album - # - Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum/Disc - # - Song":
                return prefix + separator + genre + separator + artistAlbum + separator + disc + " - " + trackNumber + " - " + song + extension;
            // Year, genre, artist and album folders with disc and number inline: "Mix/Y/G/A/B/1 -
            // 3 - S.mp3".
            case "Playlist/Year/Genre/Artist/Album/Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album/# Song - ArtistAlbum":
                return prefix + separator + year + separator + album + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album/Disc - # - Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum - # - Song":
                return prefix + separator + year + separator + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album - Disc - # Song - Artist":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/ArtistAlbum - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/# Artist - Song":
                return prefix + separator + genre + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum - Album - Disc - # - Song":
                return prefix + separator + year + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum/Disc - # - Song":
                return prefix + separator + year + separator + artistAlbum + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album - # - Song - Artist":
                return prefix + separator + year + separator + album + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Genre/ArtistAlbum/Album/Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/ArtistAlbum - Album - Disc - # Song":
                return prefix + separator + year + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Artist/Album/# Song":
                return prefix + separator + genre + separator + artist + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/# Song - ArtistAlbum":
                return prefix + separator + year + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album/Disc - # - Song":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album - # - Song":
                return prefix + separator + genre + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Disc - # - Song - ArtistAlbum":
                return prefix + separator + genre + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum - # Song":
                return prefix + separator + year + separator + artistAlbum + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist/Album/# - Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum/Album/Disc - # Song":
                return prefix + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Artist/Album/# Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Disc - # - ArtistAlbum - Song":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Genre/Artist - # Song":
                return prefix + separator + genre + separator + artist + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Album/Disc - # - Song":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Album - Disc - # - Song - ArtistAlbum":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/# - Artist - Song":
                return prefix + separator + year + separator + genre + separator + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Genre/Artist - Album - # Song":
                return prefix + separator + genre + separator + artist + " - " + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Disc - # ArtistAlbum - Song":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " " + artistAlbum + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Album - Disc - # Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Year/Artist/Disc - # - Song":
                return prefix + separator + year + separator + artist + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Album - # Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            // "Mix/Y/G/A/B/S.mp3" with the song alone as the file name.
            case "Playlist/Year/Genre/Artist/Album/Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Playlist/Year/Genre/Artist/Disc - # - Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Album/# - Song":
                return prefix + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Disc - # Artist - Song":
                return prefix + separator + year + separator + disc + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Genre/# - ArtistAlbum - Song":
                return prefix + separator + genre + separator + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Genre/Disc - # Artist - Song":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/Year/Album/# - Song - Artist":
                return prefix + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Playlist/Year/Album/Disc - # Song":
                return prefix + separator + year + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + song + extension;
            case "Playlist/Year/Genre/Disc - # - Artist - Song":
                return prefix + separator + year + separator + genre + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Playlist/Year/Artist/Album/Disc - # - Song":
                return prefix + separator + year + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Year/# - Song - ArtistAlbum":
                return prefix + separator + year + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/# Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/Album - Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/Genre/# - Song - ArtistAlbum":
                return prefix + separator + year + separator + genre + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum - Song":
                return prefix + separator + year + separator + artistAlbum + " - " + song + extension;
            case "Playlist/Genre/Song - Artist":
                return prefix + separator + genre + separator + song + " - " + artist + extension;
            case "Playlist/Year/Genre/ArtistAlbum - # Song":
                return prefix + separator + year + separator + genre + separator + artistAlbum + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/ArtistAlbum - Disc - # - Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum - # - Song":
                return prefix + separator + genre + separator + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum/Disc - # Song":
                return prefix + separator + genre + separator + artistAlbum + separator + disc + " - " + trackNumber + " " + song + extension;
            case "Playlist/Genre/Artist - Disc - # - Song":
                return prefix + separator + genre + separator + artist + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/ArtistAlbum/# Song":
                return prefix + separator + genre + separator + artistAlbum + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album/# Song - Artist":
                return prefix + separator + year + separator + genre + separator + album + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/Year/ArtistAlbum/# Song":
                return prefix + separator + year + separator + artistAlbum + separator + trackNumber + " " + song + extension;
            case "Playlist/Year/Genre/Album - Disc - # Song":
                return prefix + separator + year + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            // "Mix/Y/G/S - A.mp3" for year "Y", genre "G", song "S" and artist "A".
            case "Playlist/Year/Genre/Song - Artist":
                return prefix + separator + year + separator + genre + separator + song + " - " + artist + extension;
            case "Playlist/Genre/Album/Disc - # Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album/# Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum/Album/# - Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            // "Mix/Y/G/A/B/1 - 3 S.mp3", with a single space after the number.
            case "Playlist/Year/Genre/Artist/Album/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            // No Playlist match at all; the Music and Musik keys are tried next.
            default:
                break;
        }

        // Third group: the fixed top folder "Music" or "Musik" replaces prefix, so the prefix text
        // never appears in these paths.
        switch (pattern) {
            // "Musik/Y/G/AA/B/S.mp3" for year "Y", genre "G", artistAlbum "AA", album "B" and song
            // "S".
            case "Musik/Year/Genre/ArtistAlbum/Album/Song":
                return "Musik" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Musik/Year/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/# - Song":
                return "Musik" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            // "Music/Y/B/1 - 3 - S.mp3" for year "Y", album "B", disc "1", track "3" and song "S".
            case "Music/Year/Album/Disc - # - Song":
                return "Music" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Genre/Album/# - Song":
                return "Music" + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Album/# - Song - ArtistAlbum":
                return "Musik" + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Musik/Album/Disc - # - ArtistAlbum - Song":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Music/Year/Genre/Album/Disc - # - Song":
                return "Music" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Genre/Album/# - Song - ArtistAlbum":
                return "Music" + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            // "Musik/B/A - 3 - S.mp3" for album "B", artist "A", track "3" and song "S".
            case "Musik/Album/Artist - # - Song":
                return "Musik" + separator + album + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/# - Song - Artist":
                return "Musik" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Genre/Album/Disc - # - Song - ArtistAlbum":
                return "Music" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Year/ArtistAlbum/Album/# - Song":
                return "Music" + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/Disc - # - Song - ArtistAlbum":
                return "Musik" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            // "Music/A/B/S.mp3" for artist "A", album "B" and song "S".
            case "Music/Artist/Album/Song":
                return "Music" + separator + artist + separator + album + separator + song + extension;
            case "Musik/Album/Disc - ArtistAlbum - # - Song":
                return "Musik" + separator + album + separator + disc + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/Genre/Artist/Album/Song":
                return "Music" + separator + year + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Musik/Album/Disc - # - Song":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Artist/Album - Disc - # - Song":
                return "Musik" + separator + artist + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/# - Song - ArtistAlbum":
                return "Musik" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            // The only slot here is fileName, so an empty tag cannot produce an empty folder; with
            // fileName "track01" the result is "Musik/track01.mp3".
            case "Musik/Filename":
                return "Musik" + separator + fileName + extension;
            case "Musik/Year/Genre/Artist/Album/Song":
                return "Musik" + separator + year + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Music/Artist/Album/# - Song":
                return "Music" + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Album/# - Song - Artist":
                return "Music" + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Genre/Album/Disc - # - Song":
                return "Music" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Genre/ArtistAlbum/Album/Disc - # - Song":
                return "Music" + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Year/Album/# - Song - Artist":
                return "Musik" + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            // "Musik/A/B/track01.mp3" for artist "A", album "B" and fileName "track01".
            case "Musik/Artist/Album/Filename":
                return "Musik" + separator + artist + separator + album + separator + fileName + extension;
            case "Musik/Album/Disc - # - Artist - Song":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Music/Year/Genre/ArtistAlbum/Album/# - Song":
                return "Music" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Album/# - Song":
                return "Music" + separator + year + separator + album + separator + trackNumber + " - " + song + extension;
            // A single folder below the top: "Musik/A - S.mp3".
            case "Musik/Artist - Song":
                return "Musik" + separator + artist + " - " + song + extension;
            case "Music/Year/Genre/Album/# - Song":
                return "Music" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Genre/Album/# - Song":
                return "Musik" + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Genre/Album/Disc - # - Song - ArtistAlbum":
                return "Musik" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Year/Album/Disc - # - Song - Artist":
                return "Music" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Musik/Album/Disc - # - Song - ArtistAlbum":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Album/Song":
                return "Music" + separator + album + separator + song + extension;
            case "Music/Year/Genre/Album/Disc - # - Song - ArtistAlbum":
                return "Music" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            // "Music/AA/B/track01.mp3" for artistAlbum "AA", album "B" and fileName "track01".
            case "Music/ArtistAlbum/Album/Filename":
                return "Music" + separator + artistAlbum + separator + album + separator + fileName + extension;
            case "Music/Genre/Album/# - Song - Artist":
                return "Music" + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Musik/Year/Genre/Artist/Album/# - Song":
                return "Musik" + separator + year + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Artist/# - Song":
                return "Music" + separator + artist + separator + trackNumber + " - " + song + extension;
            case "Music/Album/Filename":
                return "Music" + separator + album + separator + fileName + extension;
            case "Musik/Year/Genre/ArtistAlbum/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Artist/Album/Disc - # - Song":
                return "Music" + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/ArtistAlbum/Album - # - Song":
                return "Music" + separator + artistAlbum + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Musik/ArtistAlbum/Album - Disc - # - Song":
                return "Musik" + separator + artistAlbum + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Artist/Album/Disc - # - Song":
                return "Musik" + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/ArtistAlbum/Album - # - Song":
                return "Musik" + separator + artistAlbum + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Music/ArtistAlbum/# - Song":
                return "Music" + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Artist/Album/# - Song":
                return "Music" + separator + year + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Album/Filename":
                return "Musik" + separator + album + separator + fileName + extension;
            case "Musik/Year/ArtistAlbum/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/Genre/Artist/Album/# - Song":
                return "Music" + separator + year + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Artist - Song":
                return "Music" + separator + artist + " - " + song + extension;
            case "Music/Album/Artist - Song":
                return "Music" + separator + album + separator + artist + " - " + song + extension;
            case "Musik/Genre/Artist/Album/Disc - # - Song":
                return "Musik" + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Artist/Song":
                return "Music" + separator + artist + separator + song + extension;
            case "Music/Album/ArtistAlbum - # - Song":
                return "Music" + separator + album + separator + artistAlbum + " - " + trackNumber + " - " + song + extension;
            // Disc folder text then number, artistAlbum and song: "Music/B/1 - 3 - AA - S.mp3".
            case "Music/Album/Disc - # - ArtistAlbum - Song":
                return "Music" + separator + album + separator + disc + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            case "Musik/Genre/Album/Disc - # - Song":
                return "Musik" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/Genre/Album/# - Song - Artist":
                return "Music" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/ArtistAlbum/Album/Disc - # - Song":
                return "Music" + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Album/ArtistAlbum - # - Song":
                return "Musik" + separator + album + separator + artistAlbum + " - " + trackNumber + " - " + song + extension;
            case "Musik/Artist/Album/# - Song":
                return "Musik" + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Genre/Artist/Album/Disc - # - Song":
                return "Music" + separator + year + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Album/Disc - # - Song - Artist":
                return "Music" + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Album/Disc - ArtistAlbum - # - Song":
                return "Music" + separator + album + separator + disc + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            // Year is inlined in the file name here, not used as a folder: "Music/A/Y - S.mp3".
            case "Music/Artist/Year - Song":
                return "Music" + separator + artist + separator + year + " - " + song + extension;
            case "Music/Year/ArtistAlbum/Album/Song":
                return "Music" + separator + year + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/Genre/Artist/Album/# - Song":
                return "Music" + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Filename":
                return "Music" + separator + fileName + extension;
            case "Musik/Album/Song":
                return "Musik" + separator + album + separator + song + extension;
            case "Music/Year/Genre/Album/Disc - # - Song - Artist":
                return "Music" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Musik/Artist/Album/Song":
                return "Musik" + separator + artist + separator + album + separator + song + extension;
            case "Music/Year/Genre/ArtistAlbum/Album/Disc - # - Song":
                return "Music" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            // "Music/AA/Y - S.mp3" for artistAlbum "AA", year "Y" and song "S".
            case "Music/ArtistAlbum/Year - Song":
                return "Music" + separator + artistAlbum + separator + year + " - " + song + extension;
            case "Musik/Year/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Genre/ArtistAlbum/Album/Disc - # - Song":
                return "Musik" + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/Artist/Album/Disc - # - Song":
                return "Music" + separator + year + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            // The artist comes before the number: "Music/B/1 - A - 3 - S.mp3".
            case "Music/Album/Disc - Artist - # - Song":
                return "Music" + separator + album + separator + disc + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Music/Genre/ArtistAlbum/Album/Song":
                return "Music" + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/ArtistAlbum/Album/# - Song":
                return "Music" + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/ArtistAlbum/# - Song":
                return "Musik" + separator + artistAlbum + separator + trackNumber + " - " + song + extension;
            case "Musik/Genre/ArtistAlbum/Album/Song":
                return "Musik" + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Musik/ArtistAlbum/Album/Song":
                return "Musik" + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/ArtistAlbum/Song":
                return "Music" + separator + artistAlbum + separator + song + extension;
            case "Music/Album/# - Song":
                return "Music" + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Album/# - Song":
                return "Musik" + separator + year + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Album/Disc - # - Song - ArtistAlbum":
                return "Music" + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Musik/Album/# - Song":
                return "Musik" + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Album/Disc - # - Song - ArtistAlbum":
                return "Music" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            // Same layout as the Music form with artistAlbum and year: "Musik/AA/Y - S.mp3".
            case "Musik/ArtistAlbum/Year - Song":
                return "Musik" + separator + artistAlbum + separator + year + " - " + song + extension;
            case "Musik/ArtistAlbum/Album/Disc - # - Song":
                return "Musik" + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/ArtistAlbum/Album/Disc - # - Song":
                return "Music" + separator + year + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/Disc - # - Song - Artist":
                return "Musik" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Musik/Genre/Album/# - Song - ArtistAlbum":
                return "Musik" + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Musik/Genre/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/ArtistAlbum/Album/Song":
                return "Music" + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/ArtistAlbum/Album - Disc - # - Song":
                return "Music" + separator + artistAlbum + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Artist/Year - Song":
                return "Musik" + separator + artist + separator + year + " - " + song + extension;
            case "Musik/ArtistAlbum/Song":
                return "Musik" + separator + artistAlbum + separator + song + extension;
            case "Musik/Album/Disc - # - Song - Artist":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Year/Genre/Album/# - Song - ArtistAlbum":
                return "Music" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Artist/Album - # - Song":
                return "Music" + separator + artist + separator + album + " - " + trackNumber + " - " + song + extension;
            // Song alone under the top folder: "Music/S.mp3".
            case "Music/Song":
                return "Music" + separator + song + extension;
            case "Musik/Year/Artist/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Song - Artist":
                return "Musik" + separator + song + " - " + artist + extension;
            case "Musik/Year/ArtistAlbum/Album/Song":
                return "Musik" + separator + year + separator + artistAlbum + separator + album + separator + song + extension;
            case "Musik/Genre/Artist/Album/# - Song":
                return "Musik" + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Genre/ArtistAlbum/Album/# - Song":
                return "Music" + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Genre/ArtistAlbum/Album/Song":
                return "Music" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/Genre/Artist/Album/Disc - # - Song":
                return "Music" + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Album/Disc - # - Song":
                return "Music" + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Album/ArtistAlbum - Song":
                return "Music" + separator + album + separator + artistAlbum + " - " + song + extension;
            // "Musik/AA/B/track01.mp3" for artistAlbum "AA", album "B" and fileName "track01".
            case "Musik/ArtistAlbum/Album/Filename":
                return "Musik" + separator + artistAlbum + separator + album + separator + fileName + extension;
            case "Musik/Album/Disc - Artist - # - Song":
                return "Musik" + separator + album + separator + disc + " - " + artist + " - " + trackNumber + " - " + song + extension;
            case "Musik/Year/Artist/Album/Song":
                return "Musik" + separator + year + separator + artist + separator + album + separator + song + extension;
            case "Musik/Album/Artist - Song":
                return "Musik" + separator + album + separator + artist + " - " + song + extension;
            case "Musik/Song":
                return "Musik" + separator + song + extension;
            case "Music/Year/Album/# - Song - ArtistAlbum":
                return "Music" + separator + year + separator + album + separator + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Genre/Artist/Album/Song":
                return "Music" + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Musik/Artist/# - Song":
                return "Musik" + separator + artist + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Album/Disc - # - Song - Artist":
                return "Musik" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Artist/Album - Disc - # - Song":
                return "Music" + separator + artist + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            // "Music/A/B/track01.mp3" for artist "A", album "B" and fileName "track01".
            case "Music/Artist/Album/Filename":
                return "Music" + separator + artist + separator + album + separator + fileName + extension;
            case "Musik/Year/Genre/Artist/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Album/ArtistAlbum - Song":
                return "Musik" + separator + album + separator + artistAlbum + " - " + song + extension;
            case "Musik/Artist/Album - # - Song":
                return "Musik" + separator + artist + separator + album + " - " + trackNumber + " - " + song + extension;
            case "Musik/Artist/Song":
                return "Musik" + separator + artist + separator + song + extension;
            case "Musik/Year/Artist/Album/# - Song":
                return "Musik" + separator + year + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Album/Disc - # - Song - ArtistAlbum":
                return "Musik" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Music/Album/Disc - # - Artist - Song":
                return "Music" + separator + album + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Music/Album/Artist - # - Song":
                return "Music" + separator + album + separator + artist + " - " + trackNumber + " - " + song + extension;
            case "Musik/Genre/Album/# - Song - Artist":
                return "Musik" + separator + genre + separator + album + separator + trackNumber + " - " + song + " - " + artist + extension;
            case "Music/Year/Artist/Album/Song":
                return "Music" + separator + year + separator + artist + separator + album + separator + song + extension;
            case "Music/Genre/Album/Disc - # - Song - Artist":
                return "Music" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            case "Musik/Genre/Artist/Album/Song":
                return "Musik" + separator + genre + separator + artist + separator + album + separator + song + extension;
            case "Music/Song - Artist":
                return "Music" + separator + song + " - " + artist + extension;
            case "Musik/Year/Genre/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            // "Musik/G/B/1 - 3 - S - A.mp3" for genre "G", album "B", disc "1", track "3", song
            // "S" and artist "A".
            case "Musik/Genre/Album/Disc - # - Song - Artist":
                return "Musik" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            // No key matched in any of the three switches.
            default:
                break;
        }
        // An unknown pattern yields "". load still sanitizes and cuts that result, so a pattern
        // key has to appear in one of the switches above.
        return "";
    }
}
