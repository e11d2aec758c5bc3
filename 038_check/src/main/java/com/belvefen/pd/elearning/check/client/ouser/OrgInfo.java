/*
 * Describes one organization: its name, member count and class count, its average offline hours
 * and two attainment rates. Getters and setters are its only behavior.
 */
package com.belvefen.pd.elearning.check.client.ouser;

/**
 * Every numeric field here is a boxed type, so it is null until set, unlike the zero defaults of
 * the class and course result beans. Unboxing a getter's value into int or double throws
 * NullPointerException when the field was never filled.
 */
public class OrgInfo {
    //机构ID
    private String organizationID;

    //机构名称
    private String organizationName;

    //机构人员数量
    private Integer userNum;

    //创建机构培训班数量
    private Integer classNum;

    //机构平均线下学时
    private Double orgAvgOffLearnTime;

    //机构线下学时达标人数占比
    private Double orgOffTrainingRate;

    //机构线上学时达标人数占比
    private Double orgTrainingRate;

    private String targetObjID;

    /**
     * Both rates are stored exactly as given. Nothing here derives them from userNum or checks
     * their range.
     */
    public Double getOrgTrainingRate() {
        return orgTrainingRate;
    }

    public void setOrgTrainingRate(Double orgTrainingRate) {
        this.orgTrainingRate = orgTrainingRate;
    }

    public Double getOrgOffTrainingRate() {
        return orgOffTrainingRate;
    }

    public void setOrgOffTrainingRate(Double orgOffTrainingRate) {
        this.orgOffTrainingRate = orgOffTrainingRate;
    }

    public Double getOrgAvgOffLearnTime() {
        return orgAvgOffLearnTime;
    }

    public void setOrgAvgOffLearnTime(Double orgAvgOffLearnTime) {
        this.orgAvgOffLearnTime = orgAvgOffLearnTime;
    }

    public String getTargetObjID() {
        return targetObjID;
    }

    public void setTargetObjID(String targetObjID) {
        this.targetObjID = targetObjID;
    }

    public Integer getClassNum() {
        return classNum;
    }

    public void setClassNum(Integer classNum) {
        this.classNum = classNum;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
