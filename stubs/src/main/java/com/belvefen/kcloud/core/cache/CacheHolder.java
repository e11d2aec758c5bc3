// Stand-in for the kcloud framework's static cache access: it goes to the program's Cache bean, or,
// where none is declared, to a RedisCacheImpl on the program's Redis.
package com.belvefen.kcloud.core.cache;

import com.belvefen.kcloud.core.cache.impl.RedisCacheImpl;
import com.belvefen.kcloud.core.utils.SpringBeanUtils;

import org.springframework.context.ApplicationContext;

public final class CacheHolder {

    private static volatile Cache cache;

    private CacheHolder() {
    }

    private static Cache cache() {
        if (cache == null) {
            synchronized (CacheHolder.class) {
                if (cache == null) {
                    ApplicationContext context = SpringBeanUtils.getApplicationContext();
                    if (context.getBeanNamesForType(Cache.class).length > 0) {
                        cache = context.getBean(Cache.class);
                    } else {
                        RedisCacheImpl redisCache = new RedisCacheImpl();
                        context.getAutowireCapableBeanFactory().autowireBean(redisCache);
                        cache = redisCache;
                    }
                }
            }
        }
        return cache;
    }

    public static void put(String key, Object value) {
        cache().put(key, value);
    }

    public static void put(String key, Object value, long seconds) {
        cache().put(key, value, seconds);
    }

    public static Object get(String key) {
        return cache().get(key);
    }

    public static void remove(String key) {
        cache().remove(key);
    }

    public static boolean exist(String key) {
        return cache().exist(key);
    }
}
