/*
 * Wraps one PathList that starts empty; the setter swaps in the given list reference.
 */
package visible.model.settings;

public class PathJson {

  private PathList paths = new PathList();

  public PathList getPathList() {
    return this.paths;
  }

  public void setPathList(final PathList paths) {
    this.paths = paths;
  }

}
