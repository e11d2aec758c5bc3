// Stand-in for the kduck framework's CacheHelper: a static cache of computed values in this
// program's memory, with an optional time to live in seconds.
package com.belvefen.kduck.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheHelper {

    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        put(key, value, 0);
    }

    public static void put(String key, Object value, long seconds) {
        long expiry = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        CACHE.put(key, new Object[]{value, expiry});
    }

    public static <T> T get(String key, Class<T> type) {
        Object[] entry = CACHE.get(key);
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
            CACHE.remove(key);
            return null;
        }
        return type.cast(entry[0]);
    }

    public static void clear(String key) {
        CACHE.remove(key);
    }

    public static void evict(String key) {
        CACHE.remove(key);
    }
}
