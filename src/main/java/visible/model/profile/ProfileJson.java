/*
 * Holds one profile's settings as mutable fields with starting values, each read and written
 * through a plain getter and setter that does no checks or conversion. Most options are booleans
 * or strings. The playlist list is held by reference, so a caller that reads it through the getter
 * sees and changes the profile's own list. Several accessor names differ from the fields they
 * reach, such as getArtistArtistAlbum for useArtistForMissingArtistAlbum.
 */
package visible.model.profile;

import visible.model.playlist.PlaylistConfigSimpleList;

public class ProfileJson {

  /**
   * These fields have no access modifier, so other classes in this package can read and write them
   * directly, bypassing the accessors. Every string starts as the empty string rather than null,
   * so callers can compare it without a null check until a setter stores null.
   */
  String profileName = "";
  /**
   * Each instance starts with its own fresh empty list, so two new profiles never share one.
   */
  PlaylistConfigSimpleList playlists = new PlaylistConfigSimpleList();
  boolean syncNew = false;
  boolean useArtistForMissingArtistAlbum = false;
  boolean useSortAttributes = false;
  /**
   * The only flag that starts true; every other boolean starts false.
   */
  boolean skipCopyProtectedMedia = true;
  boolean skipDisabledMedia = false;
  boolean audioMultithreading = false;
  boolean driveSort = false;
  boolean noDeletion = false;
  boolean safeMode = false;
  boolean folderStructure = false;
  String conversion = "";
  String conversionRule = "";
  String playlistType = "";
  String playlistStorage = "";
  String playlistSorting = "";
  String playlistLevel = "";
  /**
   * Kept as a string like the other options here. Nothing in this class parses or checks it, so
   * any numeric meaning is left to the code that reads it.
   */
  String playlistLimit = "";
  String artworkDimension = "";
  String lastConfig = "";

  public String getProfileName() {
    return this.profileName;
  }

  public void setProfileName(final String profileName) {
    this.profileName = profileName;
  }

  public PlaylistConfigSimpleList getPlaylistConfigList() {
    return this.playlists;
  }

  /**
   * Stores the given reference as is, not a copy. Later changes to that list show up in this
   * profile, and a null passed here is what the getter returns.
   */
  public void setPlaylistConfigList(final PlaylistConfigSimpleList playlistConfigs) {
    this.playlists = playlistConfigs;
  }

  public String getPlaylistType() {
    return this.playlistType;
  }

  public void setPlaylistType(final String playlistType) {
    this.playlistType = playlistType;
  }

  public String getPlaylistStorage() {
    return this.playlistStorage;
  }

  public void setPlaylistStorage(final String playlistStorage) {
    this.playlistStorage = playlistStorage;
  }

  public String getPlaylistSorting() {
    return this.playlistSorting;
  }

  public void setPlaylistSorting(final String playlistSorting) {
    this.playlistSorting = playlistSorting;
  }

  public String getPlaylistLevel() {
    return this.playlistLevel;
  }

  public void setPlaylistLevel(final String playlistLevel) {
    this.playlistLevel = playlistLevel;
  }

  public String getPlaylistLimit() {
    return this.playlistLimit;
  }

  public void setPlaylistLimit(final String playlistLimit) {
    this.playlistLimit = playlistLimit;
  }

  public String getArtworkDimension() {
    return this.artworkDimension;
  }

  public void setArtworkDimension(final String artworkDimension) {
    this.artworkDimension = artworkDimension;
  }

  public String getConversion() {
    return this.conversion;
  }

  public void setConversion(final String conversion) {
    this.conversion = conversion;
  }

  public String getConversionRule() {
    return this.conversionRule;
  }

  public void setConversionRule(final String conversionRule) {
    this.conversionRule = conversionRule;
  }

  public boolean isSyncNew() {
    return this.syncNew;
  }

  public void setSyncNew(final boolean syncNew) {
    this.syncNew = syncNew;
  }

  /**
   * Reads useArtistForMissingArtistAlbum. Its paired setter, setArtistArtistAlbum, sits further
   * down rather than next to it.
   */
  public boolean getArtistArtistAlbum() {
    return this.useArtistForMissingArtistAlbum;
  }

  public String getLastConfig() {
    return this.lastConfig;
  }

  public void setLastConfig(final String lastConfig) {
    this.lastConfig = lastConfig;
  }

  public void setArtistArtistAlbum(final boolean useArtistForMissingArtistAlbum) {
    this.useArtistForMissingArtistAlbum = useArtistForMissingArtistAlbum;
  }

  /**
   * The name is singular, but this reads the useSortAttributes field, and the setter below writes
   * it.
   */
  public boolean getSortAttribute() {
    return this.useSortAttributes;
  }

  public void setSortAttribute(final boolean useSortAttributes) {
    this.useSortAttributes = useSortAttributes;
  }

  public boolean getSkipCopyProtectedMedia() {
    return this.skipCopyProtectedMedia;
  }

  public void setSkipCopyProtectedMedia(final boolean skipCopyProtectedMedia) {
    this.skipCopyProtectedMedia = skipCopyProtectedMedia;
  }

  public boolean getSkipDisabledMedia() {
    return this.skipDisabledMedia;
  }

  public void setSkipDisabledMedia(final boolean skipDisabledMedia) {
    this.skipDisabledMedia = skipDisabledMedia;
  }

  /**
   * The accessor words are in the reverse order of the field name audioMultithreading.
   */
  public boolean getMultithreadingAudio() {
    return this.audioMultithreading;
  }

  public void setMultithreadingAudio(final boolean audioMultithreading) {
    this.audioMultithreading = audioMultithreading;
  }

  public boolean getDriveSort() {
    return this.driveSort;
  }

  public void setDriveSort(final boolean driveSort) {
    this.driveSort = driveSort;
  }

  public boolean getNoDeletion() {
    return this.noDeletion;
  }

  public void setNoDeletion(final boolean noDeletion) {
    this.noDeletion = noDeletion;
  }

  public boolean getSafeMode() {
    return this.safeMode;
  }

  public void setSafeMode(final boolean safeMode) {
    this.safeMode = safeMode;
  }

  public boolean getFolderStructure() {
    return this.folderStructure;
  }

  public void setFolderStructure(final boolean folderStructure) {
    this.folderStructure = folderStructure;
  }

}
