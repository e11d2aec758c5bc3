/*
 * Collects the error rows of an import together with a success count and an error count.
 */
package com.belvefen.pd.elearning.classes.classesface.web.model;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a class import: rows stored and the errors of the rejected rows.
 */
public class ClassImportResult {

    private Integer successNum;
    private Integer errorNum;
    private List<ErrorObject> resultList = new ArrayList<>();

    public ClassImportResult() {
    }

    /**
     * Keeps the passed list itself and sets errorNum to its size once. Later addErrorObject calls
     * grow the list without updating errorNum, successNum stays null until set, and a null list
     * throws NullPointerException here.
     */
    public ClassImportResult(List<ErrorObject> resultList) {
        this.resultList = resultList;
        this.errorNum = resultList.size();
    }

    public void addErrorObject(ErrorObject errorObject) {
        resultList.add(errorObject);
    }

    public Integer getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }

    public Integer getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(Integer errorNum) {
        this.errorNum = errorNum;
    }

    public List<ErrorObject> getResultList() {
        return resultList;
    }

    public void setResultList(List<ErrorObject> resultList) {
        this.resultList = resultList;
    }
}
