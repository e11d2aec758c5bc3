/*
 * Mutable bean for one check record, passed between CheckBasicService, CheckBasicDao and the
 * MyBatis mapping. It carries identity, cycle and date range, the checked object, certificate
 * settings, state, and the list of object ranges attached to the check. Numeric fields are boxed
 * Integers, so any of them may be null until set. Its constants repeat values from CheckConstants,
 * so both classes must stay in step.
 */
package com.belvefen.pd.elearning.check.checkbasic.service;

import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckBasic {

    /**
     * Range kinds; all but allUser equal CheckConstants.CHECK_OBJ_RANGE_* values, and allUser
     * exists only here.
     */
    public static final String CHECK_TYPE_ORG = "org";

    public static final String CHECK_TYPE_PRO = "profession";

    public static final String CHECK_TYPE_ORGANDPRO = "orgAndProfession";

    public static final String CHECK_TYPE_USER_ALL = "allUser";

    public static final String CHECK_TYPE_USER = "user";

    /**
     * These are the same strings as CheckConstants.CHECK_OBJ_ORG and CHECK_OBJ_USER.
     */
    public static final String OPT_OBJ_TYPE = "OrgRange";

    public static final String USER_OBJ_TYPE = "UserRange";

    /**
     * Published is 2 and unpublished is 1, matching CheckConstants.STATE_PUBLISH and STATE_DRAFT.
     */
    public static final int STATE_PUBLIC = 2;

    public static final int STATE_NO_PUBLISH = 1;


    private String checkID;

    private String checkName;

    /**
     * The cycle codes defined in CheckConstants are 1 and 2; the field is null until set.
     */
    private Integer checkCycleType;

    private Date startDate;
    private Date endDate;

    private String checkObjType;
    private String checkObjExtCode;
    private String checkObjExtName;

    private Integer hasCer;

    private String cerID;
    private String cerName;

    private Date createDate;

    private Date invalidDate;

    private String createUser;

    private Integer isEnable;

    private Integer state;

    /**
     * Also written by itself through CheckBasicDao.updateCertificateLastNum, without a full record
     * update.
     */
    private Integer certificateLastNum;

    private Integer issueType;

    /**
     * Text forms of the dates are kept separately. setStartDate and setEndDate do not refresh
     * them, so callers must keep both forms in step.
     */
    private String startDateStr;

    private String endDateStr;
    /**
     * The array is stored and returned as the same reference, so changes made by a caller show up
     * here.
     */
    private String[] professions;
    /**
     * Starts as an empty list, so getCheckObjRangs is non-null on a new object. The setter keeps
     * the given reference without copying it and stores null as is.
     */
    private List<CheckObjRange> checkObjRangs = new ArrayList<CheckObjRange>();

    public List<CheckObjRange> getCheckObjRangs() {
        return checkObjRangs;
    }

    public void setCheckObjRangs(List<CheckObjRange> checkObjRangs) {
        this.checkObjRangs = checkObjRangs;
    }

    public String[] getProfessions() {
        return professions;
    }

    public void setProfessions(String[] professions) {
        this.professions = professions;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
    }

    public String getCheckID() {
        return checkID;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckCycleType(Integer checkCycleType) {
        this.checkCycleType = checkCycleType;
    }

    public Integer getCheckCycleType() {
        return checkCycleType;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getCheckObjType() {
        return checkObjType;
    }

    public void setCheckObjType(String checkObjType) {
        this.checkObjType = checkObjType;
    }

    public String getCheckObjExtCode() {
        return checkObjExtCode;
    }

    public void setCheckObjExtCode(String checkObjExtCode) {
        this.checkObjExtCode = checkObjExtCode;
    }

    public String getCheckObjExtName() {
        return checkObjExtName;
    }

    public void setCheckObjExtName(String checkObjExtName) {
        this.checkObjExtName = checkObjExtName;
    }

    public void setHasCer(Integer hasCer) {
        this.hasCer = hasCer;
    }

    public Integer getHasCer() {
        return hasCer;
    }

    public void setCerID(String cerID) {
        this.cerID = cerID;
    }

    public String getCerID() {
        return cerID;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public String getCerName() {
        return cerName;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public Integer getCertificateLastNum() {
        return certificateLastNum;
    }

    public void setCertificateLastNum(Integer certificateLastNum) {
        this.certificateLastNum = certificateLastNum;
    }

    public Integer getIssueType() {
        return issueType;
    }

    public void setIssueType(Integer issueType) {
        this.issueType = issueType;
    }
}
