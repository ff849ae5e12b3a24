/*
 * Holds one track of a playlist as text fields built from the AppleScript results, plus a computed
 * folderPath. The constructor turns the enabled text into a boolean, turns colons in the location
 * into slashes, and then resolves the path against the root, /mnt or /Volumes by checking which of
 * them holds the first path segment. Those existence checks go through a static, case-insensitive
 * cache that all instances and threads share, so each volume name is looked up on disk only until
 * it has a cache entry. After construction the fields are only read through getters.
 */
package de.cytefen.script;

import java.io.File;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TrackInfo {

    private String playlistName;
    private String name;
    private String artist;
    private String albumArtist;
    private String album;
    private String sortName;
    private String sortArtist;
    private String sortAlbumArtist;
    private String sortAlbum;
    private String genre;
    private String time;
    private String trackNumber;
    private String position;
    private String reversePosition;
    private String discNumber;
    private String bitRate;
    private String kind;
    private boolean enabled;
    private String year;
    private String location;
    private String folderPath;

    /**
     * Keys are volume paths such as "/Disk" or "/mnt/Disk", compared without regard to case; this
     * class only adds or overwrites entries, never removes them.
     */
    private static ConcurrentMap<String, Boolean> volumeExistsCache =
            new ConcurrentSkipListMap<String, Boolean>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Every text argument must be non-null, since enabled and location are compared with equals
     * and location is passed to resolveFilePath.
     */
    public TrackInfo(final String playlistName,
                     final String name,
                     final String artist,
                     final String albumArtist,
                     final String album,
                     final String sortName,
                     final String sortArtist,
                     final String sortAlbumArtist,
                     final String sortAlbum,
                     final String genre,
                     final String time,
                     final String trackNumber,
                     final String position,
                     final String reversePosition,
                     final String discNumber,
                     final String bitRate,
                     final String kind,
                     final String enabled,
                     final String year,
                     final String location) {

        this.playlistName = playlistName;
        this.name = name;
        this.artist = artist;
        this.albumArtist = albumArtist;
        this.album = album;
        this.sortName = sortName;
        this.sortArtist = sortArtist;
        this.sortAlbumArtist = sortAlbumArtist;
        this.sortAlbum = sortAlbum;
        this.genre = genre;
        this.time = time;
        this.trackNumber = trackNumber;
        this.position = position;
        this.reversePosition = reversePosition;
        this.discNumber = discNumber;
        this.bitRate = bitRate;
        this.kind = kind;
        this.enabled = true;
        this.year = year;
        this.location = location;

        // Only the exact text "0" turns enabled off; any other value, including "false", leaves it
        // true.
        if (enabled.equals("0")) {
            this.enabled = false;
        }
        // Colon-separated location text becomes slash-separated, for example "Disk:Music:a.mp3"
        // becomes "Disk/Music/a.mp3"; an empty location stays empty.
        if (!this.location.equals("")) {
            this.location = this.location.replace(':', '/');
        }
        // Resolved from the converted location, so the example above is looked up under the volume
        // "/Disk".
        this.folderPath = TrackInfo.resolveFilePath(this.location);
    }

    /**
     * Returns "" for an empty input; otherwise it puts "", "/mnt" or "/Volumes" in front of the
     * path, choosing the first under which the first path segment exists. For "Disk/Music/a.mp3",
     * when only "/Volumes/Disk" exists, the result is "/Volumes/Disk/Music/a.mp3".
     */
    private static String resolveFilePath(final String filePath) {

        String path = "";
        if (!filePath.equals("")) {

            boolean volumeExists = false;
            String volumePrefix = "";
            path = filePath;
            String volumeName = "";
            try {
                // A leading slash is dropped from path, so later steps always see it without one;
                // "/home/x" gives path "home/x" and volume "/home".
                if (path.startsWith("/")) {
                    path = path.substring(1, path.length());
                    volumeName = "/" + path.substring(0, path.indexOf("/"));
                } else {
                    volumeName = "/" + path.substring(0, path.indexOf("/"));
                }
            } catch (Exception e) {
                // Kann zB bei /home oder filePath ohne / Zeichen vorkommen.
                if (path.startsWith("/")) {
                    volumeName = path;
                } else {
                    volumeName = "/" + path;
                }
            }

            // Ein fehlender Cache-Eintrag fuehrt zur NullPointerException und damit zur Pruefung im Dateisystem
            try {
                // A key missing from the map makes get return null, and unboxing null into the
                // boolean throws the NullPointerException the catch relies on.
                volumeExists = TrackInfo.volumeExistsCache.get(volumeName);
                if (!volumeExists) {
                    volumePrefix = "/mnt";
                    volumeExists = TrackInfo.volumeExistsCache.get(volumePrefix + volumeName);
                }
                if (!volumeExists) {
                    volumePrefix = "/Volumes";
                    volumeExists = TrackInfo.volumeExistsCache.get(volumePrefix + volumeName);
                }
            } catch (NullPointerException e) {
                // Checks the volume at the root, then under /mnt, then under /Volumes, stops at
                // the first that exists, and caches each answer it gets, so a later call finds the
                // same keys.
                volumeExists = new File(volumeName).exists();
                TrackInfo.volumeExistsCache.put(volumeName, volumeExists);
                if (!volumeExists) {
                    volumePrefix = "/mnt";
                    volumeExists = new File(volumePrefix + volumeName).exists();
                    TrackInfo.volumeExistsCache.put(volumePrefix + volumeName, volumeExists);
                }
                if (!volumeExists) {
                    volumePrefix = "/Volumes";
                    volumeExists = new File(volumePrefix + volumeName).exists();
                    TrackInfo.volumeExistsCache.put(volumePrefix + volumeName, volumeExists);
                }
            }
            // If no candidate exists, volumePrefix is still "/Volumes" from the last check, so the
            // path gets that prefix.
            if (volumeExists) {
                if (path.startsWith("/")) {
                    path = volumePrefix + path;
                } else {
                    path = volumePrefix + "/" + path;
                }
            } else {
                if (path.startsWith("/")) {
                    path = volumePrefix + path;
                } else {
                    path = volumePrefix + "/" + path;
                }
            }
        }
        // With the root hit, volumePrefix is "", and "home/x" becomes "/home/x".
        return path;
    }

    /**
     * @return the playlistName
     */
    public final String getPlaylistName() {

        return playlistName;
    }

    /**
     * @return the name
     */
    public final String getName() {

        return name;
    }

    /**
     * @return the artist
     */
    public final String getArtist() {

        return artist;
    }

    /**
     * @return the albumArtist
     */
    public final String getAlbumArtist() {

        return albumArtist;
    }

    /**
     * @return the album
     */
    public final String getAlbum() {

        return album;
    }

    /**
     * @return the genre
     */
    public final String getGenre() {

        return genre;
    }

    /**
     * @return the time
     */
    public final String getTime() {

        return time;
    }

    /**
     * @return the bitRate
     */
    public final String getBitRate() {

        return bitRate;
    }

    /**
     * @return the kind
     */
    public final String getKind() {

        return kind;
    }

    /**
     * @return the enabled
     */
    public final boolean isEnabled() {

        return enabled;
    }

    /**
     * @return the year
     */
    public final String getYear() {

        return year;
    }

    /**
     * @return the trackNumber
     */
    public final String getTrackNumber() {

        return trackNumber;
    }

    /**
     * @return the position
     */
    public final String getPosition() {

        return position;
    }

    /**
     * @return the reversePosition
     */
    public final String getReversePosition() {

        return reversePosition;
    }

    /**
     * @return the discNumber
     */
    public final String getDiscNumber() {

        return discNumber;
    }

    /**
     * @return the location
     */
    public final String getLocation() {

        return location;
    }

    /**
     * @return the folderPath
     */
    public final String getFolderPath() {

        return folderPath;
    }

    /**
     * @return the sortName
     */
    public final String getSortName() {

        return sortName;
    }

    /**
     * @return the sortArtist
     */
    public final String getSortArtist() {

        return sortArtist;
    }

    /**
     * @return the sortAlbumArtist
     */
    public final String getSortAlbumArtist() {

        return sortAlbumArtist;
    }

    /**
     * @return the sortAlbum
     */
    public final String getSortAlbum() {

        return sortAlbum;
    }
}
