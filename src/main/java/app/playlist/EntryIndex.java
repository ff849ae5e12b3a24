/*
 * Maps names to library entries, keeping first-insertion order for getAll.
 */
package app.playlist;

import java.util.Collection;
import java.util.LinkedHashMap;

// insertion-ordered index of library entries by name
public final class EntryIndex {

    private LinkedHashMap<String, LibraryEntry> entries = new LinkedHashMap<String, LibraryEntry>();

    public EntryIndex() {
        super();
    }

    /**
     * Putting a name that already exists replaces its entry but keeps its original position in the
     * order.
     */
    public final void put(String name, LibraryEntry entry) {
        entries.put(name, entry);
    }

    public final LibraryEntry get(String name) {
        return entries.get(name);
    }

    /**
     * Returns a live view of the map's values, so later puts show through it.
     */
    public final Collection<LibraryEntry> getAll() {
        return entries.values();
    }
}
