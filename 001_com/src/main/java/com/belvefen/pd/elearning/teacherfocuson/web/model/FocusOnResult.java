/*
 * Both counters start at zero. The constructor that takes a list sets errorNum to the list's size,
 * while addErrorObject only appends, so any caller adding errors one at a time has to raise
 * errorNum itself.
 */
package com.belvefen.pd.elearning.teacherfocuson.web.model;

import com.norvarix.ms.api.excel.ErrorObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The outcome of an Excel import: rows stored, rows refused and why.
 */
@Data
public class FocusOnResult {

    private Integer successNum = 0;

    private Integer errorNum = 0;

    private List<ErrorObject> errorList = new ArrayList<>();

    public FocusOnResult() {
    }

    public FocusOnResult(List<ErrorObject> errorList) {
        this.errorList = errorList;
        this.errorNum = errorList.size();
    }

    public void addErrorObject(ErrorObject errorObject) {
        errorList.add(errorObject);
    }
}
