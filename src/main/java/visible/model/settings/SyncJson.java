/*
 * Holds a playlist list plus conversion and artwork dimension strings, alongside a note field
 * preset to a fixed warning text.
 */
package visible.model.settings;

import visible.model.playlist.PlaylistConfigSimpleList;

public class SyncJson {

  /**
   * Every new instance carries this text, and it changes only through setImportantNote, whose name
   * drops the leading underscore.
   */
  private String _importantNote = "IMPORTANT - file of iSyncer - please do not change";
  private PlaylistConfigSimpleList playlists = new PlaylistConfigSimpleList();
  private String conversion = "";
  private String artworkDimension = "";

  public String getImportantNote() {
    return this._importantNote;
  }

  public void setImportantNote(final String importantNote) {
    this._importantNote = importantNote;
  }

  public PlaylistConfigSimpleList getPlaylistConfigList() {
    return this.playlists;
  }

  /**
   * Keeps the given list reference rather than a copy.
   */
  public void setPlaylistConfigList(final PlaylistConfigSimpleList playlistConfigs) {
    this.playlists = playlistConfigs;
  }

  public String getConversion() {
    return this.conversion;
  }

  public void setConversion(final String conversion) {
    this.conversion = conversion;
  }

  public String getArtworkDimension() {
    return this.artworkDimension;
  }

  public void setArtworkDimension(final String artworkDimension) {
    this.artworkDimension = artworkDimension;
  }

}
