/*
 * Wrapper whose indexed property lets Spring bind parameters such as classFeeList[0].feeType into
 * a list of ClassFee rows.
 */
package com.belvefen.pd.elearning.classes.fee.service;

import java.util.List;

public class ClassFeeList {

    private List<ClassFee> classFeeList;

    public List<ClassFee> getClassFeeList() {
        return classFeeList;
    }

    public void setClassFeeList(List<ClassFee> classFeeList) {
        this.classFeeList = classFeeList;
    }
}
