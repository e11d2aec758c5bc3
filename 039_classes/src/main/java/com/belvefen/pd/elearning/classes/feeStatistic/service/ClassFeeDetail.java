/*
 * Row bean for fee detail listings, combining a fee's own fields with class-level text such as
 * training type and organisation names. Two static maps translate an organisation category code
 * from 1 to 4 into its display name.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

import java.util.HashMap;
import java.util.Map;

public class ClassFeeDetail{

    /**
     * Keyed by Integer, for codes held as numbers. OrgNameMapStr holds the same four names under
     * String keys, so a code of "3" must be looked up there; calling get(3) on that map finds
     * nothing.
     */
    public static final Map<Integer,String> OrgNameMap= new HashMap<Integer,String>(){{
        put(1 ,"行内单位" );
        put(2 ,"境外培训机构" );
        put(3 ,"中组部一校五院机构" );
        put(4 ,"行外其他机构" );
    }};

    /**
     * Both maps are built by double-brace initialisation as anonymous HashMap subclasses. Here
     * final fixes only the reference, so the entries can still be changed.
     */
    public static final Map<String,String> OrgNameMapStr= new HashMap<String,String>(){{
        put("1" ,"行内单位" );
        put("2" ,"境外培训机构" );
        put("3" ,"中组部一校五院机构" );
        put("4" ,"行外其他机构" );
    }};

    /**
     * Set to an empty HashMap in the constructor, so callers can put entries without a null check
     * unless a setter has passed null.
     */
    private Map<String, Object> faceDetail;
    private String excelLearnTime;
    private String trainingType;
    private String trainingOrgName;
    private String  createOrgName;
    private Double feeNum;
    private String classID;
    private String trainingClassFeeID;
    private String feeType;

    private Integer feeLimit;

    public ClassFeeDetail() {
        // This default is the same text as code 4 in both maps, so a detail whose organisation is
        // never set reads as that category.
        this.trainingOrgName = "行外其他机构";
        this.faceDetail = new HashMap<>();
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getTrainingClassFeeID() {
        return trainingClassFeeID;
    }

    public void setTrainingClassFeeID(String trainingClassFeeID) {
        this.trainingClassFeeID = trainingClassFeeID;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public Integer getFeeLimit() {
        return feeLimit;
    }

    public void setFeeLimit(Integer feeLimit) {
        this.feeLimit = feeLimit;
    }

    public String getExcelLearnTime() {
        return excelLearnTime;
    }

    public void setExcelLearnTime(String excelLearnTime) {
        this.excelLearnTime = excelLearnTime;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public Double getFeeNum() {
        return feeNum;
    }

    public void setFeeNum(Double feeNum) {
        this.feeNum = feeNum;
    }

    public String getTrainingOrgName() {
        return trainingOrgName;
    }

    public void setTrainingOrgName(String trainingOrgName) {
        this.trainingOrgName = trainingOrgName;
    }

    public Map<String, Object> getFaceDetail() {
        return faceDetail;
    }

    public void setFaceDetail(Map<String, Object> faceDetail) {
        this.faceDetail = faceDetail;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }
}
