/*
 * Holds the counts of a department import and the errors of rejected rows. errorNum is stored
 * apart from errorList: the list constructor sets it from the list's size at that moment, and
 * addErrorObject only appends, leaving the count to setErrorNum.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.web.model;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a school department import: rows stored and the errors of the rejected rows.
 */
public class SchoolDepartmentResult {

    private int successNum;
    private int errorNum;
    private List<ErrorObject> errorList = new ArrayList<>();

    public SchoolDepartmentResult() {
    }

    /**
     * The given list is kept, not copied, so later changes made by the caller show here.
     */
    public SchoolDepartmentResult(List<ErrorObject> errorList) {
        this.errorList = errorList;
        this.errorNum = errorList.size();
    }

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
