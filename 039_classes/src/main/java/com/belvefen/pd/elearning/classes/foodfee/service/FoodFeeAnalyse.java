/*
 * Holds one row of the meal-fee analysis: a date plus nine Integer values whose names pair the
 * prefixes mor, aft and nig with the suffixes 1, 2 and 3, forming a 3 by 3 grid. There is no
 * logic; each field is filled through its setter and read back unchanged.
 */
package com.belvefen.pd.elearning.classes.foodfee.service;

import java.util.Date;

public class FoodFeeAnalyse {
    private Date searchDate;
    /**
     * All nine values are boxed Integers, so a value the source never set stays null rather than
     * 0, and unboxing it into an int throws NullPointerException.
     */
    private Integer mor_1;
    private Integer mor_2;
    private Integer mor_3;
    private Integer aft_1;
    private Integer aft_2;
    private Integer aft_3;
    private Integer nig_1;
    private Integer nig_2;
    private Integer nig_3;

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    public Integer getMor_1() {
        return mor_1;
    }

    public void setMor_1(Integer mor_1) {
        this.mor_1 = mor_1;
    }

    public Integer getMor_2() {
        return mor_2;
    }

    public void setMor_2(Integer mor_2) {
        this.mor_2 = mor_2;
    }

    public Integer getMor_3() {
        return mor_3;
    }

    public void setMor_3(Integer mor_3) {
        this.mor_3 = mor_3;
    }

    public Integer getAft_1() {
        return aft_1;
    }

    public void setAft_1(Integer aft_1) {
        this.aft_1 = aft_1;
    }

    public Integer getAft_2() {
        return aft_2;
    }

    public void setAft_2(Integer aft_2) {
        this.aft_2 = aft_2;
    }

    public Integer getAft_3() {
        return aft_3;
    }

    public void setAft_3(Integer aft_3) {
        this.aft_3 = aft_3;
    }

    public Integer getNig_1() {
        return nig_1;
    }

    public void setNig_1(Integer nig_1) {
        this.nig_1 = nig_1;
    }

    public Integer getNig_2() {
        return nig_2;
    }

    public void setNig_2(Integer nig_2) {
        this.nig_2 = nig_2;
    }

    public Integer getNig_3() {
        return nig_3;
    }

    public void setNig_3(Integer nig_3) {
        this.nig_3 = nig_3;
    }
}
