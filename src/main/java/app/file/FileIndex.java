/*
 * Concurrent map from a name to a File, kept in case-insensitive key order.
 */
package app.file;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class FileIndex {
    /**
     * Keys that differ only in case share one slot, so registering "A.mp3" after "a.mp3" replaces
     * the first file; null keys or files throw.
     */
    private ConcurrentMap<String, File> files = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);

    public FileIndex() {
    }

    public final void register(String key, File entry) {
        this.files.put(key, entry);
    }

    public final File lookup(String key) {
        return this.files.get(key);
    }

    public final Collection<File> getFiles() {
        return this.files.values();
    }

    public final boolean isEmpty() {
        return this.files.isEmpty();
    }
}
