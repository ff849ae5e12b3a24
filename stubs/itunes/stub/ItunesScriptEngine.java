// Stand-in for iTunes (or Music) and Apple's AppleScript script engine, which exist only on a Mac.
// It recognises the scripts de.cytefen.script.AppleScriptRunner sends (quit; the names of every
// playlist; the playlist tree; a playlist's tracks as column lists, or per track in the slower form)
// and answers them as AppleScript does, with ArrayLists of lists and Strings, from the JSON library
// file the system property itunes.library names (format: stubs/itunes/library/library.json), read
// anew for every script. A track's "location" there is an absolute path or one relative to the
// library file's folder; it is answered as AppleScript's "location as text", colon-separated from
// the volume on: /data/lib/a.mp3 gives data:lib:a.mp3.
package itunes.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.script.AbstractScriptEngine;
import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptException;
import javax.script.SimpleBindings;

public final class ItunesScriptEngine extends AbstractScriptEngine {

    private static final String TEXT = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern QUIT = Pattern.compile("\\s*tell\\s+application\\s+\"[^\"]*\"\\s+to\\s+quit\\s*");
    private static final Pattern COLUMNS = Pattern.compile(
            "set\\s+allTrackData\\s+to\\s+\\{([^}]*)\\}\\s+of\\s+every\\s+track\\s+in\\s+playlist\\s+playlistName");
    private static final Pattern PLAYLIST_NAME = Pattern.compile("set\\s+playlistName\\s+to\\s+" + TEXT);
    private static final Pattern PLAYLIST_LIST = Pattern.compile("set\\s+allPlayLists\\s+to\\s+\\{\\s*" + TEXT + "\\s*\\}");
    private static final Pattern PER_TRACK = Pattern.compile("file\\s+tracks\\s+of\\s+playlist\\s+singlePlayList");
    private static final Pattern TRACK_PROPERTY = Pattern.compile("set\\s+(\\w+)\\s+to\\s+the\\s+([a-z ]+?)\\s+of\\s+singleTrack");
    private static final Pattern COPY = Pattern.compile("copy\\s+(.*?)\\s+to\\s+the\\s+end\\s+of\\s+all_iTunesFilesList", Pattern.DOTALL);
    private static final Pattern COPIED = Pattern.compile("\\((\\w+)\\s+as\\s+(?:list|text)\\)");
    private static final Pattern TREE = Pattern.compile("the\\s+\\{\\s*name\\s*,\\s*special\\s+kind\\s*\\}\\s+of\\s+every\\s+playlist");
    private static final Pattern NAMES = Pattern.compile("set\\s+allPlayLists\\s+to\\s+the\\s+name\\s+of\\s+every\\s+playlist");

    private final ScriptEngineFactory factory;

    ItunesScriptEngine(final ScriptEngineFactory factory) {

        this.factory = factory;
    }

    @Override
    public Object eval(final String script, final ScriptContext context) throws ScriptException {

        if (QUIT.matcher(script).matches()) {
            return null;
        }
        final JsonObject library = readLibrary();
        final ArrayList<Object> answer = new ArrayList<Object>();
        Matcher m = COLUMNS.matcher(script);
        if (m.find()) {
            // {name, artist, ...} of every track: one list per property, each with one value per track
            final JsonObject playlist = playlist(library, text(PLAYLIST_NAME, script));
            if (playlist != null) {
                for (final String property : m.group(1).split(",")) {
                    final ArrayList<Object> column = new ArrayList<Object>();
                    for (final JsonObject track : tracks(library, playlist)) {
                        column.add(value(track, property.trim()));
                    }
                    answer.add(column);
                }
            }
            return answer;
        }
        m = COPY.matcher(script);
        if (PER_TRACK.matcher(script).find() && m.find()) {
            // one list per track, holding the copied variables in their order
            final Map<String, String> properties = new HashMap<String, String>();
            final Matcher p = TRACK_PROPERTY.matcher(script);
            while (p.find()) {
                properties.put(p.group(1), p.group(2));
            }
            final JsonObject playlist = playlist(library, text(PLAYLIST_LIST, script));
            if (playlist != null) {
                for (final JsonObject track : tracks(library, playlist)) {
                    final ArrayList<Object> row = new ArrayList<Object>();
                    final Matcher c = COPIED.matcher(m.group(1));
                    while (c.find()) {
                        row.add(value(track, properties.get(c.group(1))));
                    }
                    answer.add(row);
                }
            }
            return answer;
        }
        if (TREE.matcher(script).find()) {
            for (final JsonElement element : library.getAsJsonArray("playlists")) {
                final JsonObject playlist = element.getAsJsonObject();
                // the parent folders root first, each followed by ~#~, as the script climbs them
                String path = "";
                JsonObject current = playlist;
                while ((current != null) && current.has("parent")) {
                    path = value(current, "parent") + "~#~" + path;
                    current = playlist(library, value(current, "parent"));
                }
                final ArrayList<Object> row = new ArrayList<Object>();
                row.add(value(playlist, "name"));
                row.add(playlist.has("special kind") ? value(playlist, "special kind") : "none");
                row.add(path);
                answer.add(row);
            }
            return answer;
        }
        if (NAMES.matcher(script).find()) {
            for (final JsonElement playlist : library.getAsJsonArray("playlists")) {
                answer.add(value(playlist.getAsJsonObject(), "name"));
            }
            return answer;
        }
        throw new ScriptException("The iTunes stand-in does not understand this script: " + script);
    }

    @Override
    public Object eval(final Reader reader, final ScriptContext context) throws ScriptException {

        return eval(new BufferedReader(reader).lines().collect(Collectors.joining("\n")), context);
    }

    @Override
    public Bindings createBindings() {

        return new SimpleBindings();
    }

    @Override
    public ScriptEngineFactory getFactory() {

        return factory;
    }

    /** Reads the library anew on every script, turning each track's location into AppleScript text. */
    private static JsonObject readLibrary() throws ScriptException {

        final String name = System.getProperty("itunes.library");
        if (name == null) {
            throw new ScriptException("iTunes not reachable: the system property itunes.library names no library file");
        }
        final File folder = new File(name).getAbsoluteFile().getParentFile();
        try (Reader reader = Files.newBufferedReader(new File(name).toPath(), StandardCharsets.UTF_8)) {
            final JsonObject library = JsonParser.parseReader(reader).getAsJsonObject();
            for (final Map.Entry<String, JsonElement> track : library.getAsJsonObject("tracks").entrySet()) {
                File file = new File(value(track.getValue().getAsJsonObject(), "location"));
                if (!file.isAbsolute()) {
                    file = new File(folder, file.getPath());
                }
                track.getValue().getAsJsonObject().addProperty("location",
                        file.toPath().normalize().toString().substring(1).replace('/', ':'));
            }
            return library;
        } catch (IOException | RuntimeException e) {
            throw new ScriptException("iTunes library " + name + " not readable: " + e);
        }
    }

    /** The first playlist of that name, as AppleScript's "playlist name" finds it, or null. */
    private static JsonObject playlist(final JsonObject library, final String name) {

        for (final JsonElement element : library.getAsJsonArray("playlists")) {
            if (value(element.getAsJsonObject(), "name").equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The playlist's tracks, in its order. */
    private static ArrayList<JsonObject> tracks(final JsonObject library, final JsonObject playlist) {

        final ArrayList<JsonObject> tracks = new ArrayList<JsonObject>();
        for (final JsonElement id : playlist.getAsJsonArray("tracks")) {
            tracks.add(library.getAsJsonObject("tracks").getAsJsonObject(id.getAsString()));
        }
        return tracks;
    }

    /** A property as AppleScript prints it: text as is, numbers and booleans as written, else "". */
    private static String value(final JsonObject object, final String property) {

        final JsonElement value = object.get(property);
        return ((value == null) || value.isJsonNull()) ? "" : value.getAsString();
    }

    /** The string literal the pattern finds in the script, its \\ and \" unescaped. */
    private static String text(final Pattern pattern, final String script) {

        final Matcher m = pattern.matcher(script);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }
}
