/*
 * Growable list of strings, typed as its own class, with ArrayList behaviour unchanged.
 */
package app.file;

import java.util.ArrayList;

public final class KeyList extends ArrayList<String> {
}
