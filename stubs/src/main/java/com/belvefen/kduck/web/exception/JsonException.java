// Stand-in for the kduck framework's web exception: a request that fails with a message for the
// caller (code "5000", optional data).
package com.belvefen.kduck.web.exception;

public class JsonException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String code;
    private final Object data;

    public JsonException(String message) {
        super(message);
        this.code = "5000";
        this.data = null;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
