// Stand-in for the RongCloud server SDK model (the old io.rong SDK is not served anywhere): the
// status and body of one call to the chat server.
package io.rong.models;

public class SdkHttpResult {

    private int httpCode;
    private String result;

    public SdkHttpResult(int httpCode, String result) {
        this.httpCode = httpCode;
        this.result = result;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "{\"code\":" + httpCode + ",\"result\":" + result + "}";
    }
}
