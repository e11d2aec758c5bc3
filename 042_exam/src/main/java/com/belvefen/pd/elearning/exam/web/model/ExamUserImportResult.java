package com.belvefen.pd.elearning.exam.web.model;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The outcome of an examinee import: how many rows were added and the errors of the others.
 */
@Data
public class ExamUserImportResult {

    private int successNum;
    private List<ErrorObject> errorList = new ArrayList<>();

    public ExamUserImportResult() {
    }

    public ExamUserImportResult(List<ErrorObject> errorList) {
        this.errorList = errorList;
    }

    public void addErrorObject(ErrorObject errorObject) {
        errorList.add(errorObject);
    }
}
