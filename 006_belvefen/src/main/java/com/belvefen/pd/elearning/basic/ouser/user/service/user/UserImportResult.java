/*
 * Collects the outcome of an import: a success count, an error count and the list of row errors.
 * errorNum changes only through the list constructor or setErrorNum; addErrorObject does not
 * change it, so callers must keep the count in step with the list themselves.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a user import: rows stored and the errors of the rejected rows.
 */
public class UserImportResult {

    private int successNum;
    private int errorNum;
    private List<ErrorObject> errorList = new ArrayList<>();

    public UserImportResult() {
    }

    /**
     * Keeps the given list itself, not a copy, and takes errorNum from its size. A null list
     * throws NullPointerException here.
     */
    public UserImportResult(List<ErrorObject> errorList) {
        this.errorList = errorList;
        this.errorNum = errorList.size();
    }

    /**
     * Appends to the list only. For example, after two calls on a fresh result the list holds 2
     * entries while errorNum is still 0.
     */
    public void addErrorObject(ErrorObject errorObject) {
        errorList.add(errorObject);
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public List<ErrorObject> getErrorList() {
        return errorList;
    }
}
