/*
 * Process-wide string map with no size limit or expiry; put recreates the map if it is null.
 */
package app.util.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StringCache {
    public static Map<String, String> cache = new HashMap<>();

    /**
     * Scans every entry instead of using a hashed lookup and returns null for an absent key. A
     * null key throws NullPointerException once any entry exists.
     */
    public static String get(String key) {
        String cacheValue = null;
        if (cache != null) {
            Iterator<Map.Entry<String, String>> iterator = cache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (key.equals(entry.getKey())) {
                    cacheValue = entry.getValue();
                }
            }
        }
        return cacheValue;
    }

    public static void put(String key, String value){
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.put(key, value);
    }

}
