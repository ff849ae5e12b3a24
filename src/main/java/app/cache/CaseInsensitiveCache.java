/*
 * Maps string keys to values regardless of case, so put("Abc", v) then get("aBC") returns v; the
 * skip-list map rejects null keys and values.
 */
package app.cache;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CaseInsensitiveCache {
    
    private ConcurrentMap<String, String> map = new ConcurrentSkipListMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    
    public final void put(String key, String value) {
        map.put(key, value);
    }
    
    public final String get(String key) {
        return map.get(key);
    }
}
