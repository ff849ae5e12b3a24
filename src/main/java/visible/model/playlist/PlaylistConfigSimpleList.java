/*
 * An ArrayList of simple playlist config elements that adds no members of its own.
 */
package visible.model.playlist;

import java.util.ArrayList;

public class PlaylistConfigSimpleList extends ArrayList<PlaylistConfigSimpleElement> {

  private static final long serialVersionUID = -7101116891023286136L;

}
