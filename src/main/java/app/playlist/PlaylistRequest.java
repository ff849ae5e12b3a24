package app.playlist;

import app.file.TreeItem;
import app.profile.ProfileSettings;
import app.sync.NodeIndex;

/**
 * Playlist generator criteria
 */
public final class PlaylistRequest {

  // source of file tree
  private NodeIndex tracks;
  /**
   * A null source entry makes the sequential generator produce nothing.
   */
  private TreeItem sourceEntry;

  // folders for playlists
  private String baseName;
  /**
   * Must not be null, since generators call equals on it. Empty means save names carry no folder
   * prefix.
   */
  private String directory;

  // save, report and preview format
  private ProfileSettings preset;
  /**
   * Stored as the output folder in each playlist descriptor.
   */
  private String formatName;
  /**
   * False with an iTunes-type suffix selects track-number ordering; true always uses file order
   * and per-entry counts.
   */
  private boolean combined;
  /**
   * When true, no playlist writer is opened and no folder is created.
   */
  private boolean preview;

  /**
   * Get playlist tracks
   *
   * @return nodeindex of track metadata
   */
  public final NodeIndex getTracks() {
    return tracks;
  }

  /**
   * Set playlist tracks
   *
   * @param value nodeindex of track metadata
   */
  public final void setTracks(final NodeIndex value) {
    tracks = value;
  }

  /**
   * Get source file tree
   *
   * @return treeitem containing files
   */
  public final TreeItem getSourceEntry() {
    return sourceEntry;
  }

  /**
   * Set source file tree
   *
   * @param value treeitem containing files
   */
  public final void setSourceEntry(final TreeItem value) {
    sourceEntry = value;
  }

  /**
   * Get base filename
   *
   * @return base filename
   */
  public final String getBaseName() {
    return baseName;
  }

  /**
   * Set base filename
   *
   * @param value base filename
   */
  public final void setBaseName(final String value) {
    // A null base name becomes the text "null" in playlist names.
    baseName = value;
  }

  /**
   * Get directory name
   *
   * @return directory name to prefix to filenames
   */
  public final String getDirectory() {
    return directory;
  }

  /**
   * Set directory name
   *
   * @param value directory name to prefix to filenames
   */
  public final void setDirectory(final String value) {
    directory = value;
  }

  /**
   * Get current preset
   *
   * @return current preset
   */
  public final ProfileSettings getPreset() {
    return preset;
  }

  /**
   * Set current preset
   *
   * @param value current preset
   */
  public final void setPreset(final ProfileSettings value) {
    preset = value;
  }

  /**
   * Get playlist output folder
   *
   * @return output folder
   */
  public final String getFormatName() {
    return formatName;
  }

  /**
   * Set playlist output folder
   *
   * @param value output folder
   */
  public final void setFormatName(final String value) {
    formatName = value;
  }

  /**
   * Combined playlist flag
   *
   * @return true if combined false if not
   */
  public final boolean isCombined() {
    return combined;
  }

  /**
   * Combined playlist flag
   *
   * @param value true if combined false if not
   */
  public final void setCombined(final boolean value) {
    combined = value;
  }

  /**
   * Get preview mode
   *
   * @return true if preview false if not
   */
  public final boolean isPreview() {
    return preview;
  }

  /**
   * Set preview mode
   *
   * @param value true if preview false if not
   */
  public final void setPreview(final boolean value) {
    preview = value;
  }
}
