package app.playlist;

import app.support.ItunesLocator;
import app.device2.LabeledValue;

import java.util.ArrayList;

/**
 * Static helpers for playlist format strings and labels.
 *
 * <p>Centralises the format→label mapping, format normalisation (from legacy
 * stored settings to current format codes), and format queries (isPlaylistFormat,
 * isSortedFormat, toBaseFormat).</p>
 *
 * <p>The format string hierarchy:</p>
 * <pre>
 *   base:        "m3u", "m3u8", "pls", "wpl", "xspf", "NONE"
 *   sorted:      "m3u_sort", "m3u8_sort"
 *   playlist:    "m3u_pl", "m3u8_pl"
 *   platform:    "m3u_win", "m3u_mac"
 * </pre>
 */
public final class PlaylistFormats {

    /**
     * Returns the ordered list of all user-selectable playlist format entries.
     */
    public static ArrayList<LabeledValue<String>> listFormats() {
        ItunesLocator hp = ItunesLocator.getInstance();
        ArrayList<LabeledValue<String>> list = new ArrayList<>();
        list.add(new LabeledValue<String>("NONE",
            hp.handler.getText("profile_labTextPlaylistTypeNONE")));
        // Only this branch runs, so the list holds the _win variants; normalizeFormat therefore
        // turns every _mac code, and plain "wpl", into "NONE".
        if (true) {
            list.add(new LabeledValue<String>("m3u",      hp.handler.getPlaylistLabel("m3u")));
            list.add(new LabeledValue<String>("m3u_win",  hp.handler.getPlaylistLabel("m3u_win")));
            list.add(new LabeledValue<String>("m3u8",     hp.handler.getPlaylistLabel("m3u8")));
            list.add(new LabeledValue<String>("m3u8_win", hp.handler.getPlaylistLabel("m3u8_win")));
            list.add(new LabeledValue<String>("pls",      hp.handler.getPlaylistLabel("pls")));
            list.add(new LabeledValue<String>("pls_win",  hp.handler.getPlaylistLabel("pls_win")));
            list.add(new LabeledValue<String>("wpl_win",  hp.handler.getPlaylistLabel("wpl_win")));
            list.add(new LabeledValue<String>("xspf",     hp.handler.getPlaylistLabel("xspf")));
        } else {
            list.add(new LabeledValue<String>("m3u",      hp.handler.getPlaylistLabel("m3u")));
            list.add(new LabeledValue<String>("m3u_mac",  hp.handler.getPlaylistLabel("m3u_mac")));
            list.add(new LabeledValue<String>("m3u8",     hp.handler.getPlaylistLabel("m3u8")));
            list.add(new LabeledValue<String>("m3u8_mac", hp.handler.getPlaylistLabel("m3u8_mac")));
            list.add(new LabeledValue<String>("pls",      hp.handler.getPlaylistLabel("pls")));
            list.add(new LabeledValue<String>("pls_mac",  hp.handler.getPlaylistLabel("pls_mac")));
            list.add(new LabeledValue<String>("wpl",      hp.handler.getPlaylistLabel("wpl")));
            list.add(new LabeledValue<String>("xspf_mac", hp.handler.getPlaylistLabel("xspf_mac")));
        }
        return list;
    }

    /**
     * Normalises a format string that may come from legacy stored settings
     * into the current format code. Handles label strings such as
     * "m3u (Mac)" and the {@code _pl} / {@code _sort} suffixed forms.
     *
     * @param fmt format string to normalise
     * @return canonical format code, or "NONE" if unrecognised
     */
    public static String normalizeFormat(String fmt) {
        // Three passes in fixed order: legacy labels, then the _pl suffix, then _sort. Each pass
        // feeds the next, e.g. "m3u8_pl_sort_win" becomes "m3u8_sort_win", then "m3u8_win". A null
        // fmt throws NullPointerException from the switch.
        fmt = switch (fmt) {
            case "m3u (Mac)"        -> "m3u_mac";
            case "m3u (Windows)"    -> "m3u_win";
            case "m3u8 (Mac)"       -> "m3u8_mac";
            case "m3u8 (Windows)"   -> "m3u8_win";
            default -> fmt;
        };
        // Must run after the label pass and before the _sort pass, because the _pl_sort forms map
        // to _sort forms that the next pass still strips.
        fmt = switch (fmt) {
            case "m3u_pl"           -> "m3u";
            case "m3u8_pl"          -> "m3u8";
            case "m3u_pl_sort"      -> "m3u_sort";
            case "m3u8_pl_sort"     -> "m3u8_sort";
            case "m3u_pl_sort_win"  -> "m3u_sort_win";
            case "m3u_pl_sort_mac"  -> "m3u_sort_mac";
            case "m3u8_pl_sort_win" -> "m3u8_sort_win";
            case "m3u8_pl_sort_mac" -> "m3u8_sort_mac";
            case "m3u_pl_win"       -> "m3u_win";
            case "m3u_pl_mac"       -> "m3u_mac";
            case "m3u8_pl_win"      -> "m3u8_win";
            case "m3u8_pl_mac"      -> "m3u8_mac";
            default -> fmt;
        };
        fmt = switch (fmt) {
            case "m3u_sort"     -> "m3u";
            case "m3u8_sort"    -> "m3u8";
            case "m3u_sort_win" -> "m3u_win";
            case "m3u_sort_mac" -> "m3u_mac";
            case "m3u8_sort_win"-> "m3u8_win";
            case "m3u8_sort_mac"-> "m3u8_mac";
            default -> fmt;
        };
        // Only codes present in listFormats() survive, so the result always matches a selectable
        // entry. For example, "m3u (Mac)" becomes "m3u_mac", which is not listed, and yields
        // "NONE".
        ArrayList<LabeledValue<String>> known = listFormats();
        for (LabeledValue<String> lv : known) {
            if (lv.getValue().equals(fmt)) return fmt;
        }
        return "NONE";
    }

    /**
     * Returns the base playlist type without sorting/platform suffixes.
     * Strips _sort, _win, _mac; unknown formats map to "NONE".
     */
    public static String toBaseFormat(String fmt) {
        // A null fmt throws NullPointerException. The _pl forms are not listed and return "NONE";
        // normalize first to keep their base type, e.g. "m3u_pl_win" → "m3u_win" → "m3u".
        return switch (fmt) {
            case "m3u",       "pls",
                 "wpl",
                 "xspf",      "m3u8" -> fmt;
            case "m3u8_sort"      -> "m3u8";
            case "m3u_sort"       -> "m3u";
            case "wpl_win"        -> "wpl";
            case "xspf_mac"       -> "xspf";
            case "m3u_mac"        -> "m3u";
            case "m3u_win"        -> "m3u";
            case "pls_mac"        -> "pls";
            case "pls_win"        -> "pls";
            case "m3u8_mac"       -> "m3u8";
            case "m3u8_win"       -> "m3u8";
            case "m3u_sort_win"   -> "m3u";
            case "m3u_sort_mac"   -> "m3u";
            case "m3u8_sort_win"  -> "m3u8";
            case "m3u8_sort_mac"  -> "m3u8";
            default               -> "NONE";
        };
    }

    /** Returns true if the format uses the {@code _pl} suffix. */
    public static boolean isPlaylistFormat(String fmt) {
        // Check the stored value before calling normalizeFormat, which strips _pl and would make
        // this false.
        return switch (fmt) {
            case "m3u_pl", "m3u8_pl",
                 "m3u_pl_sort", "m3u8_pl_sort",
                 "m3u_pl_sort_win", "m3u_pl_sort_mac",
                 "m3u8_pl_sort_win", "m3u8_pl_sort_mac",
                 "m3u_pl_win", "m3u_pl_mac",
                 "m3u8_pl_win", "m3u8_pl_mac" -> true;
            default -> false;
        };
    }

    /** Returns true if the format is a sorted playlist (contains _sort). */
    public static boolean isSortedFormat(String fmt) {
        // Check before normalizeFormat, which strips _sort and would make this false.
        return switch (fmt) {
            case "m3u_sort",   "m3u8_sort",
                 "m3u_pl_sort", "m3u8_pl_sort",
                 "m3u_sort_win", "m3u_sort_mac",
                 "m3u_pl_sort_win", "m3u_pl_sort_mac",
                 "m3u8_sort_win", "m3u8_sort_mac",
                 "m3u8_pl_sort_win", "m3u8_pl_sort_mac" -> true;
            default -> false;
        };
    }

    /**
     * Returns the target platform for a platform-suffixed format.
     * Falls back to the build's platform if the format carries no platform suffix.
     */
    public static String platformOf(String fmt) {
        // Both operands are constants, so the fallback is always "Mac"; e.g. "m3u" and "xspf" both
        // yield "Mac".
        String fallback = "MACOSX".equals("WINDOWS") ? "Windows" : "Mac";
        return switch (fmt) {
            case "m3u_win",  "pls_win",
                 "m3u8_win", "wpl_win" -> "Windows";
            case "m3u_mac",  "pls_mac",
                 "m3u8_mac", "xspf_mac" -> "Mac";
            default -> fallback;
        };
    }
}
