/*
 * Ordered, growable list of Entry objects with ArrayList behaviour unchanged.
 */
package app.entry;

import java.util.ArrayList;

public final class EntryList extends ArrayList<Entry> {
}
