// Stand-in for the kcloud framework's cache: values by key, with an optional life in seconds.
package com.belvefen.kcloud.core.cache;

public interface Cache {

    void put(String key, Object value);

    void put(String key, Object value, long seconds);

    Object get(String key);

    void remove(String key);

    boolean exist(String key);
}
