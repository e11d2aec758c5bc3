// Stand-in for the kduck framework's JSON reply: code (0 success, -1 failure), message and data.
package com.belvefen.kduck.web.json;

public class JsonObject {

    public static final JsonObject SUCCESS = new JsonObject(null, 0, "成功");
    public static final JsonObject FAIL = new JsonObject(null, -1, "失败");

    private int code;
    private String message;
    private Object data;

    public JsonObject() {
        this(null);
    }

    public JsonObject(Object data) {
        this(data, 0, "成功");
    }

    public JsonObject(Object data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
