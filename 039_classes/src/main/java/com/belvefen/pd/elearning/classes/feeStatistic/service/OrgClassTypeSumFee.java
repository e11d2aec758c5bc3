/*
 * Aggregate for one class category, pairing its name and code with fee totals and the classes that
 * belong to it. Totals are held twice: feeSum maps string keys to amounts, while excel carries
 * four fixed Double slots. The member classes are also held twice, as raw IDs in classIDs and as
 * full TrainingClass objects in classList.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;

import java.util.List;
import java.util.Map;

public class OrgClassTypeSumFee {

    private String classCategroyName;
    private String classCategroyCode;

    /**
     * No field is initialised, so feeSum and every other field reads as null until its setter
     * runs.
     */
    private Map<String,Double> feeSum;
    private ExcelModal excel;
    private String[] classIDs;
    private List<TrainingClass> classList;

    public ExcelModal getExcel() {
        return excel;
    }

    public void setExcel(ExcelModal excel) {
        this.excel = excel;
    }

    public Map<String, Double> getFeeSum() {
        return feeSum;
    }

    public void setFeeSum(Map<String, Double> feeSum) {
        this.feeSum = feeSum;
    }

    public String[] getClassIDs() {
        return classIDs;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void setClassIDs(String[] classIDs) {
        this.classIDs = classIDs;
    }

    public List<TrainingClass> getClassList() {
        return classList;
    }

    public void setClassList(List<TrainingClass> classList) {
        this.classList = classList;
    }


    public String getClassCategroyName() {
        return classCategroyName;
    }

    public void setClassCategroyName(String classCategroyName) {
        this.classCategroyName = classCategroyName;
    }

    public String getClassCategroyCode() {
        return classCategroyCode;
    }

    public void setClassCategroyCode(String classCategroyCode) {
        this.classCategroyCode = classCategroyCode;
    }
}
