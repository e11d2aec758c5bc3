// Stand-in for the kcloud framework's map reply: put() fills the data map.
package com.belvefen.kcloud.core.json;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMapObject extends JsonObject<Map<String, Object>> {

    public JsonMapObject() {
        this(new LinkedHashMap<>());
    }

    public JsonMapObject(Map<String, Object> map) {
        setCode(SUCCESS_CODE);
        setData(map);
    }

    public void put(String key, Object value) {
        getData().put(key, value);
    }
}
