/*
 * Sorted map of TreeItem values under lower-cased string keys.
 */
package app.file;

import java.util.TreeMap;

public final class ItemMap extends TreeMap {
    public final TreeItem putItem(String key, TreeItem item) {
        return (TreeItem) super.put(key.toLowerCase(), item);
    }

    public final TreeItem getItem(String key) {
        return (TreeItem) super.get(key.toLowerCase());
    }

    public final boolean hasItem(String key) {
        return super.containsKey(key.toLowerCase());
    }

    @Override
    public final Object put(Object key, Object value) {
        return putItem((String) key, (TreeItem) value);
    }
}
