/*
 * Counts of stored and rejected import rows together with the errors of the rejected rows.
 * successNum starts at 0 and is set only through its setter.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of an organisation import: rows stored and the errors of the rejected rows.
 */
public class OrgImportResult {

    private int successNum;
    private int errorNum;
    private List<ErrorObject> errorList = new ArrayList<>();

    public OrgImportResult() {
    }

    /**
     * Keeps the given list itself, not a copy, and takes errorNum from its size; a null list
     * throws NullPointerException.
     */
    public OrgImportResult(List<ErrorObject> errorList) {
        this.errorList = errorList;
        this.errorNum = errorList.size();
    }

    /**
     * Appends to the list but leaves errorNum as it is, so a caller adding errors this way must
     * set the count itself.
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
