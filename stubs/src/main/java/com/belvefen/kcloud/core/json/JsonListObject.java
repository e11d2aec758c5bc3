// Stand-in for the kcloud framework's list reply.
package com.belvefen.kcloud.core.json;

import java.util.List;

public class JsonListObject<T> extends JsonObject<List<T>> {

    public JsonListObject() {
        setCode(SUCCESS_CODE);
    }

    public JsonListObject(List<T> list) {
        this();
        setData(list);
    }
}
