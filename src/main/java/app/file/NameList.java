/*
 * Growable list of strings, kept as a distinct class, with ArrayList behaviour unchanged.
 */
package app.file;

import java.util.ArrayList;

public final class NameList extends ArrayList<String> {
}
