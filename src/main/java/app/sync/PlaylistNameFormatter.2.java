package app.sync;

import java.util.ArrayList;

// Builds the target path of a track from the naming pattern the user chose.
public final class PlaylistNameFormatter {

    /**
     * Read only by the Filename patterns under Music or Musik. It is placed directly before
     * extension, so fileName "track01" with extension ".mp3" gives "track01.mp3". A fileName that
     * already ends in ".mp3" gives "track01.mp3.mp3".
     */
    private String fileName;
    private String fullPath;
    /**
     * The first path segment for every Playlist pattern, always followed by separator. Music and
     * Musik patterns ignore it. An empty prefix makes the result start with the separator. For
     * example, "Playlist/Song" then gives "/Intro.mp3".
     */
    private String prefix;
    /**
     * Inserted wherever the pattern label shows "/", including straight after the prefix or the
     * Music/Musik word. It is never inserted around " - ". A field value that itself contains the
     * separator adds a folder level. With separator "/", an artist "A/B" turns "Road
     * Trip/A/B/Intro.mp3" into three folders instead of two.
     */
    private String separator;
    /**
     * Appended last, exactly as stored, in every pattern. No dot is inserted, so ".mp3" gives
     * "Intro.mp3" while "mp3" gives "Intromp3". A null value would be appended as the text "null",
     * as Java string concatenation does with null references.
     */
    private String extension;
    /**
     * Must be non-null when formatPath runs, since a switch on a null String throws. It is
     * compared character for character against the case labels. Only an exact label selects a
     * layout; anything else yields "".
     */
    private String pattern;
    /**
     * Replaces "#" in a label and is inserted as stored, so any zero padding must already be in
     * the string. "# Song" joins it to the next token with one space: "03 Intro". "# - Song" uses
     * a dash: "03 - Intro".
     */
    private String trackNumber;
    /**
     * Read only by labels containing "SortNr" without a 2 or 10 suffix. In every such pattern it
     * is the first element after prefix and separator and is followed by " - ". For example,
     * "Playlist/SortNr - Song" with sortIndex "7" gives "Road Trip/7 - Intro.mp3".
     */
    private String sortIndex;
    /**
     * Read only by "SortNr2" labels, always directly after prefix and separator and followed by "
     * - ". With sortIndex2 "07", "Playlist/SortNr2 - Song" gives "Road Trip/07 - Intro.mp3". Which
     * of the three sort fields is used depends only on the label, never on the values.
     */
    private String sortIndex2;
    /**
     * Read only by "SortNr10" labels, in the same first position as the other sort fields. With
     * sortIndex10 "0007", "Playlist/SortNr10 - Song" gives "Road Trip/0007 - Intro.mp3".
     */
    private String sortIndex10;
    private ArrayList<String> entries;
    /**
     * Read by labels containing "Disc", either as its own folder ("/Disc/") or joined to
     * neighbours with " - ". An empty disc in a joined position leaves two dashes with a double
     * space. With album "First Album" and trackNumber "03", the result is "First Album -  - 03 -
     * Intro". An empty disc in the folder position leaves two separators in a row.
     */
    private String disc;
    /**
     * Read for the "Artist" token only. The "ArtistAlbum" token reads artistAlbum instead, and the
     * two are never swapped or used as a fallback for each other.
     */
    private String artist;
    /**
     * Read for the "ArtistAlbum" token only. It can be a folder or part of the file name,
     * depending on the label.
     */
    private String artistAlbum;
    /**
     * Read by every pattern except the Filename ones, and always in the file-name segment after
     * the last separator. An empty song with extension ".mp3" leaves names such as "03 .mp3" or
     * "Artist A - .mp3".
     */
    private String song;
    /**
     * Read for the "Album" token, either as a folder or joined with " - " inside the file name.
     */
    private String album;
    /**
     * Read only by labels in the second and third switches. When a label also has Year, genre
     * always comes after year.
     */
    private String genre;
    /**
     * Read only by labels in the second and third switches. It is usually a folder. In "Year -
     * Song" labels it becomes part of the file name instead: "1999 - Intro.mp3".
     */
    private String year;

    // Returns the path for the current pattern, or an empty string when the pattern is not known.
    // Playlist patterns start with the prefix, Music and Musik patterns with that literal folder.
    private String formatPath() {
        // Matching is exact and case-sensitive, because a switch on a String compares with equals.
        // A label that differs only in case, spacing or the dash style does not match and falls
        // through to the next switch. A null pattern throws NullPointerException here, before any
        // label is compared, so pattern must be set first. This first switch holds the Playlist
        // patterns with no Year or Genre level. Tokens map as follows. "/" becomes separator, " -
        // " stays literal, "#" reads trackNumber, and "# Song" joins the two with one space.
        // SortNr, SortNr2 and SortNr10 read sortIndex, sortIndex2 and sortIndex10. "Playlist"
        // itself is replaced by the prefix value.
        switch (pattern) {
            // The track number is separated from the song by a single space, not a dash. With
            // sortIndex2 "07", trackNumber "03", song "Intro" and artistAlbum "Artist B", the
            // result is "Road Trip/07 - 03 Intro - Artist B.mp3".
            case "Playlist/SortNr2 - # Song - ArtistAlbum":
                return prefix + separator + sortIndex2 + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            // Album becomes a folder under the prefix. With album "First Album" and artist "Artist
            // A", the result is "Road Trip/First Album/03 Artist A - Intro.mp3".
            case "Playlist/Album/# Artist - Song":
                return prefix + separator + album + separator + trackNumber + " " + artist + " - " + song + extension;
            case "Playlist/SortNr2 - ArtistAlbum - # Song":
                return prefix + separator + sortIndex2 + " - " + artistAlbum + " - " + trackNumber + " " + song + extension;
            // The file name has three parts. With sortIndex10 "0007", the result is "Road
            // Trip/0007 - 03 Intro.mp3".
            case "Playlist/SortNr10 - # Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " " + song + extension;
            case "Playlist/SortNr - Artist - # Song":
                return prefix + separator + sortIndex + " - " + artist + " - " + trackNumber + " " + song + extension;
            // Album and disc share the file name with " - " instead of forming folders, so all
            // tracks of a playlist stay in one folder. With disc "1", the result is "Road
            // Trip/First Album - 1 - 03 - Intro - Artist B.mp3".
            case "Playlist/Album - Disc - # - Song - ArtistAlbum":
                return prefix + separator + album + " - " + disc + " - " + trackNumber + " - " + song + " - " + artistAlbum + extension;
            case "Playlist/SortNr10 - # - Song - Album":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + song + " - " + album + extension;
            case "Playlist/SortNr10 - # - Album - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + album + " - " + song + extension;
            // Only artist becomes a folder here. Album is part of the file name: "Road Trip/Artist
            // A/First Album - Intro.mp3".
            case "Playlist/Artist/Album - Song":
                return prefix + separator + artist + separator + album + " - " + song + extension;
            case "Playlist/SortNr10 - # - ArtistAlbum - Song":
                return prefix + separator + sortIndex10 + " - " + trackNumber + " - " + artistAlbum + " - " + song + extension;
            // With no track number or sort index, two tracks with the same song title under one
            // artistAlbum give the same path. For example, both give "Road Trip/Artist
            // B/Intro.mp3".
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
            // Album and disc each become a folder: "Road Trip/First Album/1/03 Intro - Artist
            // A.mp3".
            case "Playlist/Album/Disc/# Song - Artist":
                return prefix + separator + album + separator + disc + separator + trackNumber + " " + song + " - " + artist + extension;
            case "Playlist/SortNr10 - ArtistAlbum - # - Song":
                return prefix + separator + sortIndex10 + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            // Three folder levels under the prefix: "Road Trip/Artist B/First Album/1 - 03
            // Intro.mp3".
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
            // No number is added, so only the song and artist tell tracks apart: "Road Trip/Intro
            // - Artist A.mp3".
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
            // "# ArtistAlbum" is joined with a single space, the same as "# Song". With sortIndex
            // "7", the result is "Road Trip/7 - 03 Artist B - Intro.mp3".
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
            // The deepest layout in this switch, with four separators: "Road Trip/Artist A/First
            // Album/1/03 - Intro.mp3".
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
            // Four separators as well, with artistAlbum at the top: "Road Trip/Artist B/First
            // Album/1/03 Intro.mp3".
            case "Playlist/ArtistAlbum/Album/Disc/# Song":
                return prefix + separator + artistAlbum + separator + album + separator + disc + separator + trackNumber + " " + song + extension;
            case "Playlist/Artist/Album - # Song":
                return prefix + separator + artist + separator + album + " - " + trackNumber + " " + song + extension;
            case "Playlist/ArtistAlbum/Album - # Song":
                return prefix + separator + artistAlbum + separator + album + " - " + trackNumber + " " + song + extension;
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
            // The shortest Playlist layout: "Road Trip/Intro.mp3". Duplicate song titles within
            // the playlist map to the same path.
            case "Playlist/Song":
                return prefix + separator + song + extension;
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
            case "Playlist/SortNr2 - ArtistAlbum - # - Song":
                return prefix + separator + sortIndex2 + " - " + artistAlbum + " - " + trackNumber + " - " + song + extension;
            // Falling out of this switch is expected for every Year, Genre, Music and Musik label.
            // Those are resolved by the switches below.
            default:
                break;
        }

        // Reached only after the first switch found no match. It holds the Playlist patterns that
        // add Year and/or Genre levels. Where both appear, Year always comes before Genre, so a
        // label like "Playlist/Genre/Year/..." matches nowhere and ends in "". If a label here
        // were also present in the first switch, the earlier return would win and this case would
        // never run.
        switch (pattern) {
            // Year becomes a folder directly under the prefix, and the rest of the name stays
            // joined: "Road Trip/1999/First Album - 1 - 03 Intro - Artist B.mp3".
            case "Playlist/Year/Album - Disc - # Song - ArtistAlbum":
                return prefix + separator + year + separator + album + " - " + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album - Disc - # - Song":
                return prefix + separator + genre + separator + album + " - " + disc + " - " + trackNumber + " - " + song + extension;
            case "Playlist/Genre/Artist - Album - Disc - # Song":
                return prefix + separator + genre + separator + artist + " - " + album + " - " + disc + " - " + trackNumber + " " + song + extension;
            // The deepest layout in this switch, with five separators: "Road Trip/1999/Jazz/Artist
            // B/First Album/03 Intro.mp3".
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
            // Year and genre both become folders, with no track number: "Road
            // Trip/1999/Jazz/Artist A/Intro.mp3".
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
            // The longest joined file name in the Playlist patterns: "Road Trip/1999/Jazz/Artist B
            // - First Album - 1 - 03 - Intro.mp3".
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
            case "Playlist/Year/Genre/Song - Artist":
                return prefix + separator + year + separator + genre + separator + song + " - " + artist + extension;
            case "Playlist/Genre/Album/Disc - # Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + disc + " - " + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Genre/Album/# Song - ArtistAlbum":
                return prefix + separator + genre + separator + album + separator + trackNumber + " " + song + " - " + artistAlbum + extension;
            case "Playlist/Year/ArtistAlbum/Album/# - Song":
                return prefix + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Playlist/Year/Genre/Artist/Album/Disc - # Song":
                return prefix + separator + year + separator + genre + separator + artist + separator + album + separator + disc + " - " + trackNumber + " " + song + extension;
            // Falling out here sends the pattern on to the Music and Musik labels. Any Playlist
            // label not listed in the two switches above ends in "".
            default:
                break;
        }

        // Reached only when neither Playlist switch matched. Here the first segment is the literal
        // word "Music" or "Musik" taken from the label, so prefix is never read. The Music and
        // Musik variants build the same shape and differ only in that first word. These are the
        // only patterns that read fileName. None of them read any sort index. The track number and
        // disc are always joined with " - " here, never with a single space.
        switch (pattern) {
            // The folder word comes from the label, not from prefix: "Musik/1999/Jazz/Artist
            // B/First Album/Intro.mp3". Changing prefix has no effect on this result.
            case "Musik/Year/Genre/ArtistAlbum/Album/Song":
                return "Musik" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + song + extension;
            case "Musik/Year/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + year + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/Album/# - Song":
                return "Musik" + separator + year + separator + genre + separator + album + separator + trackNumber + " - " + song + extension;
            // The same shape as the matching Musik label, differing only in the first word:
            // "Music/1999/First Album/1/03 - Intro.mp3".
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
            // fileName replaces all tag fields, so the result depends only on fileName and
            // extension: "Musik/track01.mp3".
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
            // Artist and album become folders, and fileName is used unchanged as the last segment:
            // "Musik/Artist A/First Album/track01.mp3".
            case "Musik/Artist/Album/Filename":
                return "Musik" + separator + artist + separator + album + separator + fileName + extension;
            case "Musik/Album/Disc - # - Artist - Song":
                return "Musik" + separator + album + separator + disc + " - " + trackNumber + " - " + artist + " - " + song + extension;
            case "Music/Year/Genre/ArtistAlbum/Album/# - Song":
                return "Music" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            case "Music/Year/Album/# - Song":
                return "Music" + separator + year + separator + album + separator + trackNumber + " - " + song + extension;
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
            // Year is part of the file name here, not a folder: "Music/Artist A/1999 - Intro.mp3".
            case "Music/Artist/Year - Song":
                return "Music" + separator + artist + separator + year + " - " + song + extension;
            case "Music/Year/ArtistAlbum/Album/Song":
                return "Music" + separator + year + separator + artistAlbum + separator + album + separator + song + extension;
            case "Music/Genre/Artist/Album/# - Song":
                return "Music" + separator + genre + separator + artist + separator + album + separator + trackNumber + " - " + song + extension;
            case "Musik/Year/Genre/ArtistAlbum/Album/# - Song":
                return "Musik" + separator + year + separator + genre + separator + artistAlbum + separator + album + separator + trackNumber + " - " + song + extension;
            // The Music counterpart of "Musik/Filename": "Music/track01.mp3".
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
            // ArtistAlbum is the folder, and year starts the file name: "Music/Artist B/1999 -
            // Intro.mp3".
            case "Music/ArtistAlbum/Year - Song":
                return "Music" + separator + artistAlbum + separator + year + " - " + song + extension;
            case "Musik/Year/Album/Disc - # - Song":
                return "Musik" + separator + year + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Musik/Genre/ArtistAlbum/Album/Disc - # - Song":
                return "Musik" + separator + genre + separator + artistAlbum + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
            case "Music/Year/Artist/Album/Disc - # - Song":
                return "Music" + separator + year + separator + artist + separator + album + separator + disc + " - " + trackNumber + " - " + song + extension;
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
            // The shortest Music layout: "Music/Intro.mp3". All tracks share one folder, so equal
            // song titles give equal paths.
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
            case "Musik/Genre/Album/Disc - # - Song - Artist":
                return "Musik" + separator + genre + separator + album + separator + disc + " - " + trackNumber + " - " + song + " - " + artist + extension;
            // No Music or Musik label matched either, so control reaches the final empty return.
            default:
                break;
        }
        // Reached only when no label in the three switches matched, and the result is an empty
        // String, not null. A matched pattern can also give "" when every field it reads is empty.
        // For example, "Playlist/Song" with empty prefix, separator, song and extension gives "".
        // So an empty result alone does not prove the pattern was unknown.
        return "";
    }

}
