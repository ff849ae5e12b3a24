/*
 * Growable list of strings, given its own type, with ArrayList behaviour unchanged.
 */
package app.file;

import java.util.ArrayList;

public final class LineList extends ArrayList<String> {
}
