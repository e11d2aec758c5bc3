// Stand-in for the kcloud framework's error reply (code "5000"): a String argument is the message,
// any other argument the data that explains the error.
package com.belvefen.kcloud.core.json;

public class JsonErrorObject<T> extends JsonObject<T> {

    public static final JsonErrorObject<Object> ERROR = new JsonErrorObject<>();

    public JsonErrorObject() {
        setCode(ERROR_CODE);
    }

    public JsonErrorObject(String message) {
        this();
        setMessage(message);
    }

    public JsonErrorObject(T data) {
        this();
        setData(data);
    }

    public JsonErrorObject(String message, String messageCode) {
        this(message);
        setMessageCode(messageCode);
    }
}
