/*
 * Builds the texts a sync run shows the user from a localized resource bundle: button option
 * arrays, labels, progress lines and error messages. Every text passes through getText, which
 * re-decodes the bundle value as UTF-8. Most methods then fill placeholders such as {1}, {2} or
 * {ITUNES} with String.replace, or append their arguments. The language and registration details
 * come from the ItunesLocator given to the constructor. Library names, path separators and number
 * padding come from static ItunesLocator methods.
 */
package app.support;

import app.convert.AudioFileManager;
import app.playlist.PlaylistFormats;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;

public final class SyncMessages {
    private ItunesLocator config;
    private ResourceBundle bundle;

    public SyncMessages(ItunesLocator config) {
        // The language value serves as both the language and the country of the Locale, so "de"
        // yields locale de_DE for the properties/SyncLangu bundle.
        this.config = config;
        // The bundle is loaded once, here; its locale comes from getLanguage(), so a later change
        // to that value has no effect on this instance.
        this.bundle = ResourceBundle.getBundle("properties/SyncLangu",
                new Locale(this.config.getLanguage(), this.config.getLanguage()));
    }
    
    /*
     * *****************************************************************************************************************
     * 
     * PROPERTY FILE ACCESS
     * 
     * *****************************************************************************************************************
     */
    
    public final String getText(String key) {
        try {
            // Encoding the value back to ISO-8859-1 bytes and decoding them as UTF-8 recovers
            // UTF-8 text that was read as Latin-1 characters, e.g. the two characters "Ã¤" become
            // "ä". Both charsets are required on every Java platform. A missing key throws
            // MissingResourceException, which this catch does not handle.
            return new String(bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8");
        } 
        catch (UnsupportedEncodingException e) {
            return "Text not found";
        }
    }
    
    public final String[] getResetAndExitOptions() {
        // Each option method builds a new array of localized button texts; here reset-and-exit
        // comes first and cancel last.
        return new String[]{getText("base_resetAndExit"), getText("base_cancel")};
    }
    
    public final String[] getExitOptions() {
        return new String[]{getText("base_exit"), getText("base_cancel")};
    }

    public final String[] getUpdateCheckOptions() {
        // The middle option's {1} is filled with the fixed day count 90.
        return new String[]{getText("base_checkNow"), getText("base_checkInXDays").replace("{1}", "90"), getText("base_checkLater")};
    }
    
    /**
     * getYesNoCancelOptions, getYesNoCancelChoices and getYesNoCancelPrompts return the same three
     * texts in the same order.
     */
    public final String[] getYesNoCancelOptions() {
        return new String[]{getText("base_yes"), getText("base_no"), getText("base_cancel")};
    }
    
    public final String[] getYesNoCancelChoices() {
        return new String[]{getText("base_yes"), getText("base_no"), getText("base_cancel")};
    }
    
    public final String[] getYesNoCancelPrompts() {
        return new String[]{getText("base_yes"), getText("base_no"), getText("base_cancel")};
    }

    /*
     * *****************************************************************************************************************
     * 
     * LABELS
     * 
     * *****************************************************************************************************************
     */

    public final String getPlaylistTypeUpdateText(String playlistType) {
        return getText("sync_txtInfoPlaylistTypeUpdate") + " '" + playlistType + "'";
    }

    public final String getDataLoadText() {
        return getText("sync_txtInfoDataLoad") + " (" + getText("base_pleaseWait") + ")";
    }

    public final String getSyncPlaylistText(String playlistName, String textConfig) {
        // For playlist "Rock" and config "Default" the result reads: sync text 'Rock' - config
        // label 'Default'.
        return getText("sync_txtSyncPlaylist") + " '" + playlistName + "' - " + getText("profile_labTextConfig") + " '" + textConfig + "'";
    }

    public final String getSyncPlaylistOldText(String playlistName) {
        return getText("sync_txtSyncPlaylistOld") + " '" + playlistName + "'";
    }
    
    public final String getAboutText() {
        // Returns an HTML fragment: a bold title, then creator, date and version lines, then the
        // bold registration message, separated by <br> tags.
        String breakTag = "<br>";
        StringBuilder builder = new StringBuilder("<b><font size=\"4\">");
        builder.append("iSyncer");
        builder.append("</font></b>").append(breakTag).append(breakTag);
        builder.append(getText("base_creator").replace("{1}", "Jonas Weber"));
        DateFormatter.getInstance();
        builder.append(breakTag).append(getText("base_date").replace("{1}",
                DateFormatter.convertDate("02.05.2025", config.getLanguage())));
        builder.append(breakTag).append(getText("base_versionOf").replace("{1}", "4.2.0"));
        builder.append(breakTag).append(breakTag).append("<b><font size=\"3\">");
        builder.append(this.config.getRegistrationMessage());
        builder.append("</font></b>");
        return builder.toString();
    }
    
    public final String getUpdateCheckText() {
        String breakTag = "<br>";
        
        StringBuilder text = new StringBuilder(this.getText("base_updateCheck"));

        // Unregistered installs get an extra block with a bold note title, the not-registered
        // message and the registration notes, ending in two breaks. Registered installs get only
        // the base text.
        if (!config.isRegistered()) {
            text.append(breakTag).append(breakTag);
            text.append("<b><font size=\"3\">");
            text.append(getText("base_titleNote"));
            text.append("</font></b>");
            text.append(breakTag).append(this.getText("reg_messInfoApplNotRegistered"));
            text.append(breakTag).append(breakTag).append(getText("reg_messInfoRegistrationNotes"));
            text.append(breakTag).append(breakTag);
        }

        return text.toString();
    }
    
    public final String getPlaylistLabel(String playlistType) {
        // The platform fills {1}, and the key suffix is the upper-cased base format, so a base
        // format "abc" reads key profile_labTextPlaylistABC.
        String playlistPlatform = PlaylistFormats.platformOf(playlistType);
        String playlistText = getText("profile_labTextPlaylist" + PlaylistFormats.toBaseFormat(playlistType).toUpperCase());
        
        return playlistText.replace("{1}", playlistPlatform);
    }
    
    public final String getPlaylistTargetLabel(String withSubDir2) {
        // With the alternative tag option, the label names a Playlists subdirectory after the
        // platform's file separator; otherwise it is the target-root label.
        if (AudioFileManager.isAlternativeTagOption(withSubDir2)) {
            return getText("profile_labTextDirectorySub2") + " " + ItunesLocator.getFileSeparator() + "Playlists";
        }
        else {
            return getText("profile_labTextPlaylistTargetRoot");
        }
    }

    public final String getLevelSubDirectoryLabel(String level) {
        String result;

        // For a valid split count, {1} gets the level label and {2} a subdirectory description.
        // Level "2" gives "... 2" for both; only level "1" also names the library playlist, with
        // {ITUNES} replaced. Any other value uses the second template, which fills only {1}. A
        // null level throws NullPointerException.
        if (AudioFileManager.isValidSplitCount(level)) {
            result = getText("profile_labTextLevelSubDirectory").replace("{1}",
                    getText("profile_labTextLevel") + " " + level);

            if (level.equals("1")) {
                result = result.replace("{2}",
                        getText("profile_labTextDirectorySub") + " " + level + " = " + getText("base_iTunesPlaylist").replace("{ITUNES}", ItunesLocator.getItunesLibraryName()));
            }
            else {
                result = result.replace("{2}",
                        getText("profile_labTextDirectorySub") + " " + level);
            }
        }
        else {
            result = getText("profile_labTextLevelSubDirectory2").replace("{1}",
                    getText("profile_labTextLevel") + " " + level);
        }

        return result;
    }

    public final String getArtworkDimensionLabel(String size) {
        // Sizes use the same strings as ArtworkSize, so "500x500" is shown as "500x500px".
        if (size.equals("NONE")) {
            return getText("profile_labTextArtworkDimensionNONE");
        }
        else {
            return size + "px";
        }
    }
    
    public final String getConversionLabel(String format) {
        // Both keys end with the upper-cased format.
        String from = getText("profile_labTextConversionFormats" + format.toUpperCase());
        String toBitrate = getText("profile_labTextConversionBitrate" + format.toUpperCase());

        String result = getText("profile_labTextConversionOption");
        
        // An empty bitrate text leaves {1} as just the upper-cased extension. Otherwise it is
        // extension, dash and bitrate, e.g. "MP3 - 320 kbps". The empty case needs an empty value
        // stored in the bundle, since a missing key throws.
        if (toBitrate.equals("")) {
            result = result.replace("{1}", AudioFileManager.getFileExtension(format, false).toUpperCase());
        }
        else {
            result = result.replace("{1}", AudioFileManager.getFileExtension(format, false).toUpperCase() + " - " + toBitrate);
        }
        
        result = result.replace("{2}", getText("profile_labTextConversionFrom") + " " + from);
        return result;
    }
    
    /*
     * *****************************************************************************************************************
     * 
     * COUNTER & ERROR MESSAGES
     * 
     * *****************************************************************************************************************
     */
    
    public final String getSyncCounterText(int syncOld, int syncNew, int convert) {
        String text = getText("sync_txtSyncCounter");
        // Counts become text through concatenation, so 3, 5 and 2 fill {1}, {2} and {3} in that
        // order.
        text = text.replace("{1}", syncOld + "");
        text = text.replace("{2}", syncNew + "");
        text = text.replace("{3}", convert + "");
        return text;
    }

    public final String getConversionErrorText(String file) {
        return getText("sync_txtErrConversion").replace("{1}", file);
    }

    public final String getConversionFormatErrorText(String file) {
        return getText("sync_txtErrConversionFormat").replace("{1}", file);
    }

    public final String getConversionMetaErrorText(String file) {
        return getText("sync_txtErrConversionMeta").replace("{1}", file);
    }

    public final String getArtworkErrorText(String file) {
        return getText("sync_txtErrArtwork").replace("{1}", file);
    }
    
    public final String getPlaylistNotFoundText() {
        String message = getText("sync_txtErrPlaylistNotFound");
        return message.replace("{ITUNES}", ItunesLocator.getItunesLibraryName());
    }
    
    public final String getDirectoryCreateErrorText(String directory) {
        return getText("sync_messErrorDirCreate") + " " + directory;
    }
    
    public final String getTitleNotFoundText(String artist, String title, String id) {
        // An empty id is shown as "Cloud"; a null id throws NullPointerException.
        if(id.equals("")) {
            id = "Cloud";
        }

        return getText("sync_messErrorTitleNotFound") + " " + artist + " - " + title + " (" + id + ")";
    }

    public final String getTitleSkippedText(String artist, String title, String id) {
        // Unlike getTitleNotFoundText, an empty id stays empty here and yields "()".
        return getText("sync_messErrorTitleSkipped") + " " + artist + " - " + title + " (" + id + ")";
    }
    
    public final String getErrorText(String message) {
        return getText("sync_messError") + " " + message;
    }
    
    public final String getFileErrorArrowText(String source, String target) {
        // Layout: message text, space, source, " => ", target.
        return getText("sync_messErrorFile") + " " + source + " => " + target;
    }

    public final String getFileErrorText(String target) {
        return getText("sync_messErrorFile") + " " + target;
    }

    public final String getFileAddProgressText(int count, int maxCount, String target) {
        // A count past maxCount is shown as "E" instead of a number. Otherwise padInt pads the
        // count to the digit count of maxCount, so count 7 of 120 is padded to width 3 before
        // "/120: ".
        if(count > maxCount) {
            return "E/" + maxCount + ": " + getText("sync_messInfoFileAdd") + " " + target;
        }
        else {
            return ItunesLocator.padInt(count, Integer.toString(maxCount).length()) + "/" + maxCount + ": " + getText("sync_messInfoFileAdd") + " " + target;
        }
    }

    /**
     * Same layout and overflow rule as getFileAddProgressText, with the conversion message.
     */
    public final String getFileConversionProgressText(int count, int maxCount, String target) {
        if(count > maxCount) {
            return "E/" + maxCount + ": " + getText("sync_messInfoFileConversion") + " " + target;
        }
        else {
            return ItunesLocator.padInt(count, Integer.toString(maxCount).length()) + "/" + maxCount + ": " + getText("sync_messInfoFileConversion") + " " + target;
        }
    }

    /**
     * Same layout as the other progress texts, with the artwork message.
     */
    public final String getFileArtworkProgressText(int count, int maxCount, String target) {
        if(count > maxCount) {
            return "E/" + maxCount + ": " + getText("sync_messInfoFileArtwork") + " " + target;
        }
        else {
            return ItunesLocator.padInt(count, Integer.toString(maxCount).length()) + "/" + maxCount + ": " + getText("sync_messInfoFileArtwork") + " " + target;
        }
    }

    /**
     * Same layout as the other progress texts, with the change message.
     */
    public final String getFileChangeProgressText(int count, int maxCount, String target) {
        if(count > maxCount) {
            return "E/" + maxCount + ": " + getText("sync_messInfoFileChg") + " " + target;
        }
        else {
            return ItunesLocator.padInt(count, Integer.toString(maxCount).length()) + "/" + maxCount + ": " + getText("sync_messInfoFileChg") + " " + target;
        }
    }

    /**
     * Same layout as the other progress texts, with the delete message.
     */
    public final String getFileDeleteProgressText(int count, int maxCount, String target) {
        if(count > maxCount) {
            return "E/" + maxCount + ": " + getText("sync_messInfoFileDel") + " " + target;
        }
        else {
            return ItunesLocator.padInt(count, Integer.toString(maxCount).length()) + "/" + maxCount + ": " + getText("sync_messInfoFileDel") + " " + target;
        }
    }
}
