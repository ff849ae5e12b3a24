package app.profile;

import app.playlist.PlaylistRefList;

/**
 * Holds one profile's stored options. Every String field starts as "" rather than null, so getters
 * on a fresh instance never return null. The fields are package-private, so classes in app.profile
 * can bypass the setters.
 */
public final class ProfileSettings {
    
    String profileName = "";
    boolean copyProtectedMedia = false;
    boolean disabledMedia = false;
    boolean safeMode = false;
    /**
     * This is the only flag that defaults to true, so a new profile skips copy-protected media unless
     * it is switched off.
     */
    boolean sortByDrive = true;
    boolean noDeletion = false;
    boolean multithreading = false;
    boolean artwork = false;
    boolean sortAttribute = false;
    boolean folderStructure = false;
    boolean hierarchy = false;
    String targetFolder = "";
    String filterPattern = "";
    String playlistName = "";
    String prefix = "";
    String suffix = "";
    String artworkFolder = "";
    String artworkDimension = "";
    /**
     * Limit and artwork dimension are kept as text and are not parsed or range-checked here.
     */
    String limit = "";
    String configName = "";
    /**
     * Each instance gets its own list, so two new profiles never share one.
     */
    PlaylistRefList options = new PlaylistRefList();

    public ProfileSettings() {
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public final boolean isCopyProtectedMedia() {
        return this.copyProtectedMedia;
    }

    public final void setCopyProtectedMedia(boolean copyProtectedMedia) {
        this.copyProtectedMedia = copyProtectedMedia;
    }

    public final boolean isDisabledMedia() {
        return this.disabledMedia;
    }

    public final void setDisabledMedia(boolean disabledMedia) {
        this.disabledMedia = disabledMedia;
    }

    public final boolean isSafeMode() {
        return this.safeMode;
    }

    public final void setSafeMode(boolean safeMode) {
        this.safeMode = safeMode;
    }

    public final boolean isSortByDrive() {
        return this.sortByDrive;
    }

    /**
     * The parameter is assigned directly, so the stored flag equals the argument.
     */
    public final void setSortByDrive(boolean sortByDrive1) {
        this.sortByDrive = sortByDrive1;
    }

    public final boolean isNoDeletion() {
        return this.noDeletion;
    }

    public final void setNoDeletion(boolean noDeletion) {
        this.noDeletion = noDeletion;
    }

    public final boolean isMultithreading() {
        return this.multithreading;
    }

    public final void setMultithreading(boolean multithreading) {
        this.multithreading = multithreading;
    }

    public final boolean isArtwork() {
        return this.artwork;
    }

    public final void setArtwork(boolean artwork) {
        this.artwork = artwork;
    }

    public final boolean isSortAttribute() {
        return this.sortAttribute;
    }

    public final void setSortAttribute(boolean sortAttribute) {
        this.sortAttribute = sortAttribute;
    }

    public final boolean isFolderStructure() {
        return this.folderStructure;
    }

    public final void setFolderStructure(boolean folderStructure) {
        this.folderStructure = folderStructure;
    }

    public final String getTargetFolder() {
        return this.targetFolder;
    }

    public final void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public final String getFilterPattern() {
        return this.filterPattern;
    }

    public final void setFilterPattern(String filterPattern) {
        this.filterPattern = filterPattern;
    }

    public final String getPlaylistName() {
        return this.playlistName;
    }

    public final void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public final String getArtworkFolder() {
        return this.artworkFolder;
    }

    public final void setArtworkFolder(String artworkFolder) {
        this.artworkFolder = artworkFolder;
    }

    public final String getArtworkDimension() {
        return this.artworkDimension;
    }

    public final void setArtworkDimension(String artworkDimension) {
        this.artworkDimension = artworkDimension;
    }

    public final String getLimit() {
        return this.limit;
    }

    public final void setLimit(String limit) {
        this.limit = limit;
    }

    public final PlaylistRefList getOptions() {
        return this.options;
    }

    /**
     * The reference is stored as given and is not copied, so later changes by the caller show up
     * in this profile. Passing null is accepted.
     */
    public final void setOptions(PlaylistRefList options) {
        this.options = options;
    }

    public final String getConfigName() {
        return this.configName;
    }

    public final void setConfigName(String configName) {
        this.configName = configName;
    }

    public final boolean isHierarchy() {
        return this.hierarchy;
    }

    public final void setHierarchy(boolean hierarchy) {
        this.hierarchy = hierarchy;
    }
}
