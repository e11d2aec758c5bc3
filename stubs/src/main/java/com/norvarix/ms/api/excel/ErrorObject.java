// Stand-in for the norvarix Excel import framework (not served anywhere): the errors of one imported row.
package com.norvarix.ms.api.excel;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorObject {

    private int row;
    private String message;
    /** Messages keyed by zero-based column index. */
    private Map<Integer, String> errors = new LinkedHashMap<>();

    public ErrorObject(int row) {
        this.row = row;
    }

    public void addError(int column, String error) {
        String old = errors.get(column);
        errors.put(column, old == null ? error : old + ";" + error);
    }

    public int getRow() {
        return row;
    }

    public String getMessage() {
        if (message != null) {
            return message;
        }
        return errors.isEmpty() ? null : String.join(";", errors.values());
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<Integer, String> getErrors() {
        return errors;
    }
}
