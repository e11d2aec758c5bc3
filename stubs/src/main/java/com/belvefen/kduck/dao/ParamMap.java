// Stand-in for the kduck framework's ParamMap: a fluent builder of query parameter maps.
package com.belvefen.kduck.dao;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ParamMap {

    private final Map<String, Object> map = new HashMap<>();

    public static ParamMap create(String name, Object value) {
        return new ParamMap().set(name, value);
    }

    public static Param create() {
        return new Param();
    }

    public ParamMap set(String name, Object value) {
        map.put(name, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return map;
    }

    public <T> T toMapBean(Function<Map, T> creator) {
        return creator.apply(map);
    }

    public static class Param {

        private final Map<String, Object> map = new HashMap<>();

        public Param set(String name, Object value) {
            map.put(name, value);
            return this;
        }

        public Map<String, Object> toMap() {
            return map;
        }
    }
}
