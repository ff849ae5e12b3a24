/*
 * Plain holder of one profile's stored settings: its name, the nine option flags shown in the
 * window plus syncNew, the choice strings, the playlist limit, the last layout and the list of
 * chosen playlists. Getters and setters store and return values as given, without the
 * normalization ProfileModel applies. Every string defaults to "" and the list to an empty
 * PlaylistRefList, so a fresh instance can be read without null checks.
 * ProfileController.collectSettings fills a new instance from the model, and
 * ProfileController.load reads one back into the window.
 */
package app.profile;

import app.playlist.PlaylistRefList;

public final class ProfileSettings {
    
    /**
     * ProfileController.load asks ProfileManager for the profile named "" to start a new one.
     */
    String profileName = "";
    boolean syncNew = false;
    boolean artistArtistAlbum = false;
    boolean sortAttribute = false;
    /**
     * This is the only flag that defaults to true, so a new profile skips copy-protected media unless
     * it is switched off.
     */
    boolean skipCopyProtectedMedia = true;
    boolean skipDisabledMedia = false;
    boolean multithreading = false;
    boolean driveSort = false;
    boolean safeMode = false;
    boolean noDeletion = false;
    boolean folderStructure = false;
    String conversion = "";
    String conversionRule = "";
    String playlistType = "";
    String playlistStorage = "";
    String playlistSorting = "";
    String playlistLevel = "";
    /**
     * "" means no limit. ProfileController.load shows the off label for it, and collectSettings
     * stores the result of AudioFileManager.trimLimit here.
     */
    String playlistLimit = "";
    String artworkDimension = "";
    /**
     * The layout chosen when the profile was saved. ProfileController.load switches the model's
     * layout to it only when it is not "".
     */
    String lastConfig = "";
    /**
     * Starts empty for each instance. collectSettings adds one PlaylistRef per table row, with the
     * row's layout as its parent dir.
     */
    PlaylistRefList playlistEntries = new PlaylistRefList();

    /**
     * Every default comes from the field initializers.
     */
    public ProfileSettings() {
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public final boolean isSyncNew() {
        return this.syncNew;
    }

    public final void setSyncNew(boolean syncNew) {
        this.syncNew = syncNew;
    }

    public final boolean isArtistArtistAlbum() {
        return this.artistArtistAlbum;
    }

    public final void setArtistArtistAlbum(boolean artistArtistAlbum) {
        this.artistArtistAlbum = artistArtistAlbum;
    }

    public final boolean isSortAttribute() {
        return this.sortAttribute;
    }

    public final void setSortAttribute(boolean sortAttribute) {
        this.sortAttribute = sortAttribute;
    }

    public final boolean isSkipCopyProtectedMedia() {
        return this.skipCopyProtectedMedia;
    }

    public final void setSkipCopyProtectedMedia(boolean skipCopyProtectedMedia) {
        this.skipCopyProtectedMedia = skipCopyProtectedMedia;
    }

    public final boolean isSkipDisabledMedia() {
        return this.skipDisabledMedia;
    }

    public final void setSkipDisabledMedia(boolean skipDisabledMedia) {
        this.skipDisabledMedia = skipDisabledMedia;
    }

    public final boolean isMultithreading() {
        return this.multithreading;
    }

    public final void setMultithreading(boolean multithreading) {
        this.multithreading = multithreading;
    }

    public final boolean isDriveSort() {
        return this.driveSort;
    }

    public final void setDriveSort(boolean driveSort) {
        this.driveSort = driveSort;
    }

    public final boolean isSafeMode() {
        return this.safeMode;
    }

    public final void setSafeMode(boolean safeMode) {
        this.safeMode = safeMode;
    }

    public final boolean isNoDeletion() {
        return this.noDeletion;
    }

    public final void setNoDeletion(boolean noDeletion) {
        this.noDeletion = noDeletion;
    }

    public final String getConversion() {
        return this.conversion;
    }

    public final void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public final String getConversionRule() {
        return this.conversionRule;
    }

    public final void setConversionRule(String conversionRule) {
        this.conversionRule = conversionRule;
    }

    public final String getPlaylistType() {
        return this.playlistType;
    }

    public final void setPlaylistType(String playlistType) {
        this.playlistType = playlistType;
    }

    public final String getPlaylistStorage() {
        return this.playlistStorage;
    }

    public final void setPlaylistStorage(String playlistStorage) {
        this.playlistStorage = playlistStorage;
    }

    public final String getPlaylistSorting() {
        return this.playlistSorting;
    }

    public final void setPlaylistSorting(String playlistSorting) {
        this.playlistSorting = playlistSorting;
    }

    public final String getPlaylistLevel() {
        return this.playlistLevel;
    }

    public final void setPlaylistLevel(String playlistLevel) {
        this.playlistLevel = playlistLevel;
    }

    public final String getPlaylistLimit() {
        return this.playlistLimit;
    }

    public final void setPlaylistLimit(String playlistLimit) {
        this.playlistLimit = playlistLimit;
    }

    public final String getArtworkDimension() {
        return this.artworkDimension;
    }

    public final void setArtworkDimension(String artworkDimension) {
        this.artworkDimension = artworkDimension;
    }

    /**
     * Returns the list itself, not a copy, so callers add entries to it directly.
     */
    public final PlaylistRefList getPlaylistEntries() {
        return this.playlistEntries;
    }

    public final void setPlaylistEntries(PlaylistRefList playlistEntries) {
        this.playlistEntries = playlistEntries;
    }

    public final String getLastConfig() {
        return this.lastConfig;
    }

    public final void setLastConfig(String lastConfig) {
        this.lastConfig = lastConfig;
    }

    public final boolean isFolderStructure() {
        return this.folderStructure;
    }

    public final void setFolderStructure(boolean folderStructure) {
        this.folderStructure = folderStructure;
    }
}
