package visible.model.playlist;

public class PlaylistConfigSimpleElement {

  /**
   * The playlist's path and its folder config, both kept as text.
   */
  private String playlistName = "";
  private String config = "";

  public String getPlaylistName() {
    return this.playlistName;
  }

  public void setPlaylistName(final String playlistName) {
    this.playlistName = playlistName;
  }

  public String getConfig() {
    return this.config;
  }

  public void setConfig(final String config) {
    this.config = config;
  }

}
