/*
 * An ArrayList of path elements that adds no members of its own.
 */
package visible.model.settings;

import java.util.ArrayList;

public class PathList extends ArrayList<PathElement> {

  private static final long serialVersionUID = -3450641304058403150L;

}
