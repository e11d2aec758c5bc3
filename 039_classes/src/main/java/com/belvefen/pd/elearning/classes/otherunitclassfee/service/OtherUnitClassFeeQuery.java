/*
 * Collects optional filter values for listing fee records; the service passes an instance to the
 * mapper, which binds it under the name query. Each filter is a String or a boxed number, so any
 * one can stay null. Which filters apply, and how they match, is set by the mapped SQL rather than
 * here. The type parameter of the Query superclass ties this query to OtherUnitClassFee.
 */
package com.belvefen.pd.elearning.classes.otherunitclassfee.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 外出班级费用上报业务查询条件对象
 */
public class OtherUnitClassFeeQuery extends Query<OtherUnitClassFee> {


    /**
     * Boxed Double, so null is distinct from an amount of 0.
     */
    private Double searchFeeAmount;

    private String searchFeeExplain;

    private String searchLinkmanName;

    private String searchLinkmanPhone;

    private Integer searchPaymentType;

    private String searchAppearUserID;

    private String searchAppearUserName;

    /**
     * Same Integer type as OtherUnitClassFee.examineeState, so an EXAMINEE_TYPE constant such as 3
     * can be set here directly.
     */
    private Integer searchExamineeState;

    private String searchExamineeUserID;

    /**
     * searchClassID and searchClassName are separate fields; setting one does not fill the other.
     */
    private String searchClassID;

    private String searchClassName;

    /**
     * Integer like trainingType on the record, left null unless set.
     */
    private Integer searchTrainingType;

    public String getSearchClassName() {
        return searchClassName;
    }

    public void setSearchClassName(String searchClassName) {
        this.searchClassName = searchClassName;
    }

    public Integer getSearchTrainingType() {
        return searchTrainingType;
    }

    public void setSearchTrainingType(Integer searchTrainingType) {
        this.searchTrainingType = searchTrainingType;
    }

    /**
     * The accessor pairs below are plain reads and writes with no trimming or validation, so blank
     * strings reach the mapper as given.
     */
    public String getSearchAppearUserName() {
        return searchAppearUserName;
    }

    public void setSearchAppearUserName(String searchAppearUserName) {
        this.searchAppearUserName = searchAppearUserName;
    }

    public void setSearchFeeAmount(Double searchFeeAmount) {
        this.searchFeeAmount = searchFeeAmount;
    }

    public Double getSearchFeeAmount() {
        return this.searchFeeAmount;
    }


    public void setSearchFeeExplain(String searchFeeExplain) {
        this.searchFeeExplain = searchFeeExplain;
    }

    public String getSearchFeeExplain() {
        return this.searchFeeExplain;
    }


    public void setSearchLinkmanName(String searchLinkmanName) {
        this.searchLinkmanName = searchLinkmanName;
    }

    public String getSearchLinkmanName() {
        return this.searchLinkmanName;
    }


    public void setSearchLinkmanPhone(String searchLinkmanPhone) {
        this.searchLinkmanPhone = searchLinkmanPhone;
    }

    public String getSearchLinkmanPhone() {
        return this.searchLinkmanPhone;
    }


    public void setSearchPaymentType(Integer searchPaymentType) {
        this.searchPaymentType = searchPaymentType;
    }

    public Integer getSearchPaymentType() {
        return this.searchPaymentType;
    }


    public void setSearchAppearUserID(String searchAppearUserID) {
        this.searchAppearUserID = searchAppearUserID;
    }

    public String getSearchAppearUserID() {
        return this.searchAppearUserID;
    }


    public void setSearchExamineeState(Integer searchExamineeState) {
        this.searchExamineeState = searchExamineeState;
    }

    public Integer getSearchExamineeState() {
        return this.searchExamineeState;
    }


    public void setSearchExamineeUserID(String searchExamineeUserID) {
        this.searchExamineeUserID = searchExamineeUserID;
    }

    public String getSearchExamineeUserID() {
        return this.searchExamineeUserID;
    }


    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    /**
     * Returns the class id exactly as set, or null if it was never set.
     */
    public String getSearchClassID() {
        return this.searchClassID;
    }


}
