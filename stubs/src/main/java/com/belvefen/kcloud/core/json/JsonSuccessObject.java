// Stand-in for the kcloud framework's success reply (code "2000").
package com.belvefen.kcloud.core.json;

public class JsonSuccessObject<T> extends JsonObject<T> {

    public static final JsonSuccessObject<Object> SUCCESS = new JsonSuccessObject<>();

    public JsonSuccessObject() {
        setCode(SUCCESS_CODE);
    }

    public JsonSuccessObject(T data) {
        this();
        setData(data);
    }

    public JsonSuccessObject(T data, String code, String message) {
        super(data, code, message);
    }
}
