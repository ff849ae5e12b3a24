/*
 * Drives a scriptable music application through the Java scripting API's AppleScript engine: each
 * public method builds an AppleScript source string, runs it with eval, and turns the nested lists
 * it returns into Java objects. One shared instance holds the engine, and loadPlaylistContent
 * replaces the tracks list that getTracks then hands out, so getTracks returns null until a load
 * has run and afterwards the list created by the latest load. Track loads first try a column-wise
 * bulk query and fall back to a per-track loop when the first column comes back empty.
 * getPlaylistNames and getPlaylists query the playlists on their own and do not touch the track
 * state.
 */
package de.cytefen.script;

import app.main2.ProgressReporter;

import app.playlist.UniqueStringList;

import app.support.ItunesLocator;

import de.cytefen.model.PlaylistInfo;
import de.cytefen.model.PlaylistInfoList;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Only reachable through getInstance, since the constructor is private and the class is final.
 */
public final class AppleScriptRunner {

    /**
     * Set by the first getInstance call whose constructor succeeds; if no engine is found the
     * constructor throws, this stays null, and the next call tries again.
     */
    private static AppleScriptRunner instance = null;

    /**
     * Kept only to look up the engine in the constructor.
     */
    private ScriptEngineManager scriptManager;
    /**
     * Never null once the constructor has returned, because a missing engine makes the constructor
     * throw.
     */
    private ScriptEngine scriptEngine;
    /**
     * Replaced with a new list at the start of each load, so getTracks hands out the live list of
     * the latest load rather than a copy.
     */
    private ArrayList<TrackInfo> tracks;

    /* ********************************************************************** *
     * ****                                                              **** *
     * **** Konstruktor                                                  **** *
     * ****                                                              **** *
     * ********************************************************************** */
    /**
     * @throws ScriptException
     *             wenn keine AppleScript-Engine gefunden wird
     */
    private AppleScriptRunner() throws ScriptException {

        // The engine is looked up first as "AppleScriptEngine" and then as "AppleScript"; the
        // first non-null result is kept.
        scriptManager = new ScriptEngineManager();
        scriptEngine = scriptManager.getEngineByName("AppleScriptEngine");
        if (scriptEngine == null) {
            scriptEngine = scriptManager.getEngineByName("AppleScript");
        }
        // Without any engine the instance cannot run anything, so creation fails here instead of
        // failing later in eval.
        if (scriptEngine == null) {
            throw new ScriptException("No Script Engine found");
        }
    }

    /* ********************************************************************** *
     * ****                                                              **** *
     * **** Public Methods                                               **** *
     * ****                                                              **** *
     * ********************************************************************** */

    public static AppleScriptRunner getInstance() throws ScriptException {

        // The instance is created lazily, on first use.
        if (instance == null) {
            instance = new AppleScriptRunner();
        }
        return instance;
    }

    /**
     * Does nothing unless quit is true.
     */
    public final void quitItunes(boolean quit) {
        if (quit) {
            try {
                // The library name from ItunesLocator is placed between quotes as it is, without
                // the escaping applied to playlist names.
                final String script = ""
                        + "tell application \""
                        + ItunesLocator.getItunesLibraryName()
                        + "\" to quit";
                // A ScriptException from eval is caught and dropped, so callers get no signal
                // whether the quit worked.
                scriptEngine.eval(script);
            } catch (ScriptException e) {
                // Fehler beim Beenden werden ignoriert
            }
        }
    }

    /**
     * runFast picks the 17-attribute query that includes the four sort fields; otherwise
     * loadTracks runs a 13-attribute query and fills the sort fields with empty strings. Either
     * way tracks is replaced, and a ScriptException from eval reaches the caller.
     */
    public final void loadPlaylistContent(String playlistName,
                                          boolean traceLogOn,
                                          boolean runFast) throws ScriptException {

        // This branch ends with its own return, so the code after the if/else runs only for the
        // loadTracks path.
        if (runFast) {
            ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                    "Load playlist content (with sort attributes)");
            // Count = 17
            tracks = new ArrayList<TrackInfo>();
            // Declared separately because it is reassigned when the fallback script runs.
            ArrayList<Object> Result = null;
            ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                    "Run apple script command for: " + playlistName);
            // Backslashes und Anfuehrungszeichen im Playlist-Namen fuer das AppleScript-Stringliteral escapen
            String escapedName = playlistName.replace("\\", "\\\\").replace("\"", "\\\"");
            // The bulk query asks for 17 properties of every track at once, which yields 17 column
            // lists, each holding one value per track. The try block leaves allTrackData empty
            // when the playlist cannot be read, and the loop turns each location in column 17 into
            // text so it reaches Java as a string. The timeout of 86400 seconds is one day.
            String script = ""
                    + "tell application \""
                    + ItunesLocator.getItunesLibraryName()
                    + "\" to run \n"
                    + "tell application \""
                    + ItunesLocator.getItunesLibraryName()
                    + "\" \n"
                    + "with timeout of 86400 seconds \n"
                    + "set playlistName to \""
                    + escapedName
                    + "\" \n"
                    + "set allTrackData to {} \n"
                    + "try \n"
                    + "set allTrackData to {name, artist, album artist, album, sort name, sort artist, sort album artist, sort album, genre, time, track number, disc number, bit rate, kind, enabled, year, location} of every track in playlist playlistName \n"
                    + "end try \n"
                    + "if (count of allTrackData) = 17 then \n"
                    + "repeat with i from 1 to count of item 17 of allTrackData \n"
                    + "set thisItem to item i of item 17 of allTrackData \n"
                    + "set item i of item 17 of allTrackData to (thisItem as text) \n"
                    + "end repeat \n"
                    + "end if \n"
                    + "end timeout \n"
                    + "end tell \n"
                    + "get allTrackData";
            // The engine's result is cast to a list of lists; list item k is the column for the
            // k-th requested property.
            Result = (ArrayList<Object>) scriptEngine.eval(script);
            // A non-empty first column (track names) means the bulk query found at least one
            // track; any other result, including an empty playlist, goes to the per-track
            // fallback.
            if ((Result != null)
                    && (Result.size() > 0)
                    && (Result.get(0) != null)
                    && (((ArrayList<Object>) Result.get(0)).size() > 0)) {

                ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                        "Build track object (fast)");
                int position = 0;
                // position counts up from 1 and reversePosition counts down to 1. For example, 3
                // tracks give the pairs (1,3), (2,2) and (3,1).
                int reversePosition = (((ArrayList<Object>) Result.get(0)).size() + 1);
                // Track i is read across the columns as Result.get(k).get(i), so every column must
                // have at least as many entries as the name column.
                for (int i = 0; i < (((ArrayList<Object>) Result.get(0)).size()); i++) {
                    position++;
                    reversePosition--;
                    ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                            "Track: " + (((ArrayList<Object>) Result.get(0)).get(i)).toString());
                    // Columns 0 to 10 fill name through track number, the two computed positions
                    // come next, and columns 11 to 16 fill disc number, bit rate, kind, enabled,
                    // year and location, matching the parameter order of the TrackInfo
                    // constructor.
                    TrackInfo trackInfo = new TrackInfo(playlistName,
                            (((ArrayList<Object>) Result.get(0)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(1)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(2)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(3)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(4)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(5)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(6)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(7)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(8)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(9)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(10)).get(i)).toString(),
                            Integer.toString(position),
                            Integer.toString(reversePosition),
                            (((ArrayList<Object>) Result.get(11)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(12)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(13)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(14)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(15)).get(i)).toString(),
                            (((ArrayList<Object>) Result.get(16)).get(i)).toString());
                    // Tracks are appended in playlist order, so each one's index in tracks equals
                    // its position minus one.
                    this.tracks.add(trackInfo);
                }
                // The END entry is logged once, after all tracks are built.
                ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                        "Build track object (fast)");
            } else {
                // Wenn das schnelle Verfahren nicht geht, dann wird diese verwendet:
                script = ""
                        + "tell application \""
                        + ItunesLocator.getItunesLibraryName()
                        + "\" to run \n"
                        + "tell application \""
                        + ItunesLocator.getItunesLibraryName()
                        + "\" \n"
                        + "with timeout of 86400 seconds \n"
                        + "set all_iTunesFilesList to {} \n"
                        + "set allPlayLists to {\""
                        + escapedName
                        + "\"} \n"
                        + "repeat with singlePlayList in allPlayLists \n"
                        + "set allTracksList to file tracks of playlist singlePlayList \n"
                        + "repeat with singleTrack in allTracksList \n"
                        + "set nameSong to the name of singleTrack \n"
                        + "set artistSong to the artist of singleTrack \n"
                        + "set artistAlbum to the album artist of singleTrack \n"
                        + "set albumSong to the album of singleTrack \n"
                        + "set sortNameSong to the sort name of singleTrack \n"
                        + "set sortArtistSong to the sort artist of singleTrack \n"
                        + "set sortAlbumArtistSong to the sort album artist of singleTrack \n"
                        + "set sortAlbumSong to the sort album of singleTrack \n"
                        + "set genreSong to the genre of singleTrack \n"
                        + "set timeSong to the time of singleTrack \n"
                        + "set trackNumberSong to the track number of singleTrack \n"
                        + "set discNumber to the disc number of singleTrack \n"
                        + "set bitRate to the bit rate of singleTrack \n"
                        + "set kindSong to the kind of singleTrack \n"
                        + "set enabledSong to the enabled of singleTrack \n"
                        + "set yearSong to the year of singleTrack \n"
                        + "set locationFile to the location of singleTrack \n"
                        + "copy (nameSong as list) & (artistSong as list) & (artistAlbum as list) & (albumSong as list) & (sortNameSong as list) & (sortArtistSong as list) & (sortAlbumArtistSong as list) & (sortAlbumSong as list) & (genreSong as list) & (timeSong as list) & (trackNumberSong as list) & (discNumber as list) & (bitRate as list) & (kindSong as list) & (enabledSong as list) & (yearSong as list) & (locationFile as text) to the end of all_iTunesFilesList \n"
                        + "end repeat \n"
                        + "end repeat \n"
                        + "end timeout \n"
                        + "end tell \n"
                        + "get all_iTunesFilesList";
                // The fallback visits each file track one by one and appends, for each, a flat
                // list made by joining the 17 properties with as list and the location as text, so
                // the result is a list holding one 17-value list per track.
                Result = (ArrayList<Object>) scriptEngine.eval(script);
                if ((Result != null) && (Result.size() > 0)) {
                    // Each element x is the list built for one track. The stride of 17 reads one
                    // track per step, so x.size() must be a multiple of 17 or get(i + k) throws.
                    // The numbering runs over the whole playlist, as in the fast path.
                    int position = 0;
                    // Result.size() is the number of per-track lists, so reversePosition starts
                    // one above the track count, as in the fast path.
                    int reversePosition = (Result.size() + 1);
                    // Each element is handled on its own, and null or empty elements build no
                    // track.
                    for (final Object x : Result) {
                        if ((x != null) && (((ArrayList<Object>) x).size() > 0)) {
                            // START and END are logged around each per-track list, not once for
                            // the whole playlist.
                            ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                                    "Build track object (copy)");
                            for (int i = 0; i < (((ArrayList<Object>) x).size()); i += 17) {
                                position++;
                                reversePosition--;
                                ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                                        "Track: " + ((ArrayList<Object>) x).get(i).toString());
                                // Offsets i to i+10 fill name through track number, then the
                                // computed positions, then offsets i+11 to i+16 fill disc number,
                                // bit rate, kind, enabled, year and location, the same order as
                                // the fast path.
                                TrackInfo trackInfo = new TrackInfo(playlistName,
                                        ((ArrayList<Object>) x).get(i).toString(),
                                        ((ArrayList<Object>) x).get(i + 1).toString(),
                                        ((ArrayList<Object>) x).get(i + 2).toString(),
                                        ((ArrayList<Object>) x).get(i + 3).toString(),
                                        ((ArrayList<Object>) x).get(i + 4).toString(),
                                        ((ArrayList<Object>) x).get(i + 5).toString(),
                                        ((ArrayList<Object>) x).get(i + 6).toString(),
                                        ((ArrayList<Object>) x).get(i + 7).toString(),
                                        ((ArrayList<Object>) x).get(i + 8).toString(),
                                        ((ArrayList<Object>) x).get(i + 9).toString(),
                                        ((ArrayList<Object>) x).get(i + 10).toString(),
                                        Integer.toString(position),
                                        Integer.toString(reversePosition),
                                        ((ArrayList<Object>) x).get(i + 11).toString(),
                                        ((ArrayList<Object>) x).get(i + 12).toString(),
                                        ((ArrayList<Object>) x).get(i + 13).toString(),
                                        ((ArrayList<Object>) x).get(i + 14).toString(),
                                        ((ArrayList<Object>) x).get(i + 15).toString(),
                                        ((ArrayList<Object>) x).get(i + 16).toString());
                                // Appended in the order the script visited the tracks.
                                this.tracks.add(trackInfo);
                            }
                            ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                                    "Build track object (copy)");
                        }
                    }
                }
            }
            // Logged whether the fast or the fallback query was used, and also when both returned
            // nothing, leaving tracks empty.
            ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                    "Load playlist content (with sort attributes)");
            return;
        } else {
            // Count = 13
            ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                    "Load playlist content");
            // loadTracks creates its own list, so tracks is replaced on this path as well.
            loadTracks(playlistName, traceLogOn);
            ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                    "Load playlist content");
        }
    }

    /**
     * Null before any load; afterwards the same list object that later loads will replace but not
     * clear.
     */
    public final ArrayList<TrackInfo> getTracks() {

        return this.tracks;
    }

    /**
     * The script asks for the name of every playlist and returns them as one flat list; each
     * entry's toString result is added in order.
     */
    public final UniqueStringList getPlaylistNames() throws ScriptException {

        UniqueStringList allPlaylistNames = new UniqueStringList();
        ArrayList<Object> Result = null;
        String script = ""
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" to run \n"
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" \n"
                + "set allPlayLists to the name of every playlist \n"
                + "end tell \n"
                + "get allPlayLists";
        // A null result yields an empty name list rather than null.
        Result = (ArrayList<Object>) scriptEngine.eval(script);
        if ((Result != null)) {
            for (int i = 0; i < (Result.size()); i++) {
                allPlaylistNames.add((Result.get(i)).toString());
            }
            return allPlaylistNames;
        } else {
            return allPlaylistNames;
        }
    }

    /**
     * Each playlist comes back as a three-item row of name, special kind and parent folder path,
     * and each row becomes one PlaylistInfo in the order the script returned.
     */
    public final PlaylistInfoList getPlaylists() throws ScriptException {

        // [0]: Name
        // [1]: Special Kind
        // [2]: Verzeichnisse, getrennt durch ~#~
        PlaylistInfoList allPlaylists = new PlaylistInfoList();
        ArrayList<Object> Result = null;
        // The script reads names and special kinds as two columns, then for each playlist climbs
        // its parents by name until parent access raises an error, putting each parent in front
        // with a trailing separator. For playlist C in folder B inside folder A, the path grows
        // from "" to "B~#~" to "A~#~B~#~"; a playlist without a parent keeps "".
        String script = ""
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" to run \n"
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" \n"
                + "set allPlaylistData to {} \n"
                + "set allPlayLists to the {name, special kind} of every playlist \n"
                + "if (count of allPlayLists) = 2 then \n"
                + "repeat with i from 1 to count of item 1 of allPlayLists \n"
                + "set plName to item i of item 1 of allPlayLists \n"
                + "set plSpecialKind to item i of item 2 of allPlayLists \n"
                + "set theRunner to \"X\" \n"
                + "set plParentFullPath to \"\" \n"
                + "set plNameTmp to plName \n"
                + "repeat while theRunner = \"X\" \n"
                + "try \n"
                + "set theParent to the name of parent of playlist plNameTmp \n"
                + "set plParentFullPath to theParent & \"~#~\" & plParentFullPath \n"
                + "set plNameTmp to theParent \n"
                + "on error \n"
                + "set theRunner to \"\" \n"
                + "end try \n"
                + "end repeat \n"
                + "copy ({plName as text, plSpecialKind as text, plParentFullPath as text}) to the end of the |allPlaylistData| \n"
                + "end repeat \n"
                + "end if \n"
                + "end tell \n"
                + "get allPlaylistData";
        // Every row is built with as text, so the three items arrive as strings.
        Result = (ArrayList<Object>) scriptEngine.eval(script);
        // Only the first row is checked for content; a null or empty result gives an empty
        // PlaylistInfoList.
        if ((Result != null)
                && (Result.size() > 0)
                && (Result.get(0) != null)
                && (((ArrayList<Object>) Result.get(0)).size() > 0)) {
            // Row i gives item 0 as name, item 1 as special kind and item 2 as path.
            for (int i = 0; i < (Result.size()); i++) {
                PlaylistInfo plInfo = new PlaylistInfo();
                plInfo.setName(((ArrayList<Object>) Result.get(i)).get(0).toString());
                plInfo.setSpecialKind(((ArrayList<Object>) Result.get(i)).get(1).toString());
                plInfo.setPath(((ArrayList<Object>) Result.get(i)).get(2).toString());
                allPlaylists.add(plInfo);
            }
            return allPlaylists;
        } else {
            return allPlaylists;
        }
    }

    /**
     * Works like the runFast branch of loadPlaylistContent, but requests 13 properties without the
     * sort fields, so the four sort arguments of each TrackInfo are empty strings.
     */
    private void loadTracks(String playlist, boolean traceLogOn) throws ScriptException {
        // Count = 13
        tracks = new ArrayList<TrackInfo>();
        ArrayList<Object> Result = null;
        ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                "Run apple script command for: " + playlist);
        // Backslashes und Anfuehrungszeichen im Playlist-Namen fuer das AppleScript-Stringliteral escapen
        String escapedName = playlist.replace("\\", "\\\\").replace("\"", "\\\"");
        // Same shape as the 17-column query: 13 column lists, the try leaves the result empty when
        // the playlist cannot be read, and column 13, the location, is turned into text.
        String script = ""
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" to run \n"
                + "tell application \""
                + ItunesLocator.getItunesLibraryName()
                + "\" \n"
                + "with timeout of 86400 seconds \n"
                + "set playlistName to \""
                + escapedName
                + "\" \n"
                + "set allTrackData to {} \n"
                + "try \n"
                + "set allTrackData to {name, artist, album artist, album, genre, time, track number, disc number, bit rate, kind, enabled, year, location} of every track in playlist playlistName \n"
                + "end try \n"
                + "if (count of allTrackData) = 13 then \n"
                + "repeat with i from 1 to count of item 13 of allTrackData \n"
                + "set thisItem to item i of item 13 of allTrackData \n"
                + "set item i of item 13 of allTrackData to (thisItem as text) \n"
                + "end repeat \n"
                + "end if \n"
                + "end timeout \n"
                + "end tell \n"
                + "get allTrackData";
        // Column k of the result holds the k-th requested property for every track.
        Result = (ArrayList<Object>) scriptEngine.eval(script);
        // An empty or missing name column sends the load to the per-track fallback below.
        if ((Result != null)
                && (Result.size() > 0)
                && (Result.get(0) != null)
                && (((ArrayList<Object>) Result.get(0)).size() > 0)) {

            ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                    "Build track object (fast)");
            int position = 0;
            // For 3 tracks the pairs of position and reversePosition are (1,3), (2,2) and (3,1).
            int reversePosition = (((ArrayList<Object>) Result.get(0)).size() + 1);
            for (int i = 0; i < (((ArrayList<Object>) Result.get(0)).size()); i++) {
                position++;
                reversePosition--;
                ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                        "Track: " + (((ArrayList<Object>) Result.get(0)).get(i)).toString());
                // Columns 0 to 3 fill name, artist, album artist and album, four empty strings
                // fill the sort fields, columns 4 to 6 fill genre, time and track number, then the
                // positions, then columns 7 to 12 fill disc number, bit rate, kind, enabled, year
                // and location.
                TrackInfo trackInfo = new TrackInfo(playlist,
                        (((ArrayList<Object>) Result.get(0)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(1)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(2)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(3)).get(i)).toString(),
                        "",
                        "",
                        "",
                        "",
                        (((ArrayList<Object>) Result.get(4)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(5)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(6)).get(i)).toString(),
                        Integer.toString(position),
                        Integer.toString(reversePosition),
                        (((ArrayList<Object>) Result.get(7)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(8)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(9)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(10)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(11)).get(i)).toString(),
                        (((ArrayList<Object>) Result.get(12)).get(i)).toString());
                this.tracks.add(trackInfo);
            }
            ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                    "Build track object (fast)");
        } else {
            // Wenn das schnelle Verfahren nicht geht, dann wird diese verwendet:
            script = ""
                    + "tell application \""
                    + ItunesLocator.getItunesLibraryName()
                    + "\" to run \n"
                    + "tell application \""
                    + ItunesLocator.getItunesLibraryName()
                    + "\" \n"
                    + "with timeout of 86400 seconds \n"
                    + "set all_iTunesFilesList to {} \n"
                    + "set allPlayLists to {\""
                    + escapedName
                    + "\"} \n"
                    + "repeat with singlePlayList in allPlayLists \n"
                    + "set allTracksList to file tracks of playlist singlePlayList \n"
                    + "repeat with singleTrack in allTracksList \n"
                    + "set nameSong to the name of singleTrack \n"
                    + "set artistSong to the artist of singleTrack \n"
                    + "set artistAlbum to the album artist of singleTrack \n"
                    + "set albumSong to the album of singleTrack \n"
                    + "set genreSong to the genre of singleTrack \n"
                    + "set timeSong to the time of singleTrack \n"
                    + "set trackNumberSong to the track number of singleTrack \n"
                    + "set discNumber to the disc number of singleTrack \n"
                    + "set bitRate to the bit rate of singleTrack \n"
                    + "set kindSong to the kind of singleTrack \n"
                    + "set enabledSong to the enabled of singleTrack \n"
                    + "set yearSong to the year of singleTrack \n"
                    + "set locationFile to the location of singleTrack \n"
                    + "copy (nameSong as list) & (artistSong as list) & (artistAlbum as list) & (albumSong as list) & (genreSong as list) & (timeSong as list) & (trackNumberSong as list) & (discNumber as list) & (bitRate as list) & (kindSong as list) & (enabledSong as list) & (yearSong as list) & (locationFile as text) to the end of all_iTunesFilesList \n"
                    + "end repeat \n"
                    + "end repeat \n"
                    + "end timeout \n"
                    + "end tell \n"
                    + "get all_iTunesFilesList";
            // Returns one flat 13-value list per file track, with the location joined as text.
            Result = (ArrayList<Object>) scriptEngine.eval(script);
            if ((Result != null) && (Result.size() > 0)) {
                // One list per track; the numbering runs over the whole playlist.
                int position = 0;
                // One more than the number of per-track lists, so the first track gets the track
                // count as its reversePosition.
                int reversePosition = (Result.size() + 1);
                // Null or empty elements are skipped and build no track.
                for (final Object x : Result) {
                    if ((x != null) && (((ArrayList<Object>) x).size() > 0)) {
                        ProgressReporter.getInstance().logEntry(traceLogOn, "START",
                                "Build track object (copy)");
                        // The stride of 13 reads one track per step, so each list's size must be a
                        // multiple of 13 or get(i + k) throws.
                        for (int i = 0; i < (((ArrayList<Object>) x).size()); i += 13) {
                            position++;
                            reversePosition--;
                            ProgressReporter.getInstance().logEntry(traceLogOn, "MESSAGE",
                                    "Track: " + ((ArrayList<Object>) x).get(i).toString());
                            // Uses the same argument order as the bulk path: offsets i to i+3,
                            // four empty sort strings, i+4 to i+6, the positions, then i+7 to
                            // i+12.
                            TrackInfo trackInfo = new TrackInfo(playlist,
                                    ((ArrayList<Object>) x).get(i).toString(),
                                    ((ArrayList<Object>) x).get(i + 1).toString(),
                                    ((ArrayList<Object>) x).get(i + 2).toString(),
                                    ((ArrayList<Object>) x).get(i + 3).toString(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    ((ArrayList<Object>) x).get(i + 4).toString(),
                                    ((ArrayList<Object>) x).get(i + 5).toString(),
                                    ((ArrayList<Object>) x).get(i + 6).toString(),
                                    Integer.toString(position),
                                    Integer.toString(reversePosition),
                                    ((ArrayList<Object>) x).get(i + 7).toString(),
                                    ((ArrayList<Object>) x).get(i + 8).toString(),
                                    ((ArrayList<Object>) x).get(i + 9).toString(),
                                    ((ArrayList<Object>) x).get(i + 10).toString(),
                                    ((ArrayList<Object>) x).get(i + 11).toString(),
                                    ((ArrayList<Object>) x).get(i + 12).toString());
                            this.tracks.add(trackInfo);
                        }
                        ProgressReporter.getInstance().logEntry(traceLogOn, "END",
                                "Build track object (copy)");
                    }
                }
            }
        }
    }
}
