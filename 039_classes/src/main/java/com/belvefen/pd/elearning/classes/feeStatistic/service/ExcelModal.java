/*
 * Holds four fee amounts as boxed Double fields numbered 1 to 4. An unset slot is null rather than
 * 0.0, so code that sums or prints these values must handle null.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

public class ExcelModal{
    private Double feeType1;
    private Double feeType2;
    private Double feeType3;
    private Double feeType4;

    public Double getFeeType1() {
        return feeType1;
    }

    public void setFeeType1(Double feeType1) {
        this.feeType1 = feeType1;
    }

    public Double getFeeType2() {
        return feeType2;
    }

    public void setFeeType2(Double feeType2) {
        this.feeType2 = feeType2;
    }

    public Double getFeeType3() {
        return feeType3;
    }

    public void setFeeType3(Double feeType3) {
        this.feeType3 = feeType3;
    }

    public Double getFeeType4() {
        return feeType4;
    }

    public void setFeeType4(Double feeType4) {
        this.feeType4 = feeType4;
    }
}
