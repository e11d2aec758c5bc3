// Stand-in for the kcloud framework's JSON reply type that controllers and Feign clients return.
package com.belvefen.kcloud.core.json;

public class JsonObject<T> extends BaseJsonObject<T> {

    public static final String SUCCESS_CODE = "2000";
    public static final String ERROR_CODE = "5000";

    public JsonObject() {
    }

    public JsonObject(T data, String code, String message) {
        super(data, code, message);
    }
}
