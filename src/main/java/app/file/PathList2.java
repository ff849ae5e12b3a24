package app.file;

import java.util.ArrayList;

/**
 * List of path strings; adds no behaviour of its own.
 */
public final class PathList2 extends ArrayList<String> {
}
