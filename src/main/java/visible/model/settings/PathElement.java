package visible.model.settings;

public class PathElement {

  /**
   * One recent destination path, the "path" key of each entry in paths.json.
   */
  private String path = "";

  /**
   * Used by Gson, which then keeps the empty path when the key is missing.
   */
  public PathElement() {
  }

  public PathElement(final String path) {
    this.path = path;
  }

  public String getPath() {
    return this.path;
  }

}
