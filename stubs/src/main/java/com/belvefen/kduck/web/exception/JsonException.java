// Stand-in for the kduck framework's JsonException: an error whose message (and code, data) is
// sent back as a JSON reply.
package com.belvefen.kduck.web.exception;

public class JsonException extends RuntimeException {

    private final int code;
    private final Object data;

    public JsonException(String message) {
        this(message, -1, null);
    }

    public JsonException(String message, int code, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
