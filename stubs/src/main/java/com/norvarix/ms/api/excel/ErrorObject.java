// Stand-in for the norvarix Excel API's import error of one row: the row, a message and the
// errors of its cells (column and message).
package com.norvarix.ms.api.excel;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorObject {

    private int row;
    private String message;
    private Map<Integer, String> errors = new LinkedHashMap<>();

    public ErrorObject(int row) {
        this.row = row;
    }

    public void addError(int column, String message) {
        errors.put(column, message);
    }

    public int getRow() {
        return row;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<Integer, String> getErrors() {
        return errors;
    }
}
