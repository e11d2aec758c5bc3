/*
 * Search criteria for user lookups, extending the shared Query base with name, organization,
 * identity, account, position, gender, scope and ID-list filters, plus ordering options. Each
 * field has a plain getter and setter, and none validates or combines values. Array fields hold
 * the caller's array by reference, so later changes to that array show up in the query.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.kcloud.core.service.Query;

/**
 * T only parameterizes the Query base type; no field here uses it.
 */
public class UserQuery<T> extends Query<T> {

    private String searchName;//姓名
    private String searchOrgId; //组织机构ID
    private String searchOrgName;//组织机构名称
    /**
     * The exclude and include ID arrays are independent fields. Putting an ID in both leaves the
     * conflict to whatever reads the query.
     */
    private String[] searchNoUserIds;//排除指定用户ID
    private String[] searchUserIds;//获取指定Ids人员
    private String searchIdentityCode; //身份编码
    private String searchUserName; //登陆账号名称
    /**
     * An array of position class values, kept apart from the Integer searchPositionClassType
     * further down. The class does not derive one from the other.
     */
    private String[] searchPositionClass;//人员编制
    /**
     * Integer rather than int, so an unset account state is null and can be told apart from any
     * code.
     */
    private Integer searchAccountState;//账号状态
    private String searchNoIdentity;//身份不属于
    /**
     * An array, so several gender values can be given at once. Null and an empty array are
     * distinct states that the class does not merge.
     */
    private String[] searchGender;//性别
    private String searchOrder;//排序方式
    private String searchIdCard;
    /**
     * Boxed Integer, so null means the filter was not given.
     */
    private Integer searchHasChild;
    /**
     * Distinct from searchScopeCode below: both are Strings set independently, and this class does
     * not decide which one a reader applies.
     */
    private String searchScopeCodelike;//委办局id
    private String searchPosition;//职务
    private String searchFullName;//姓名+登录账号
    private String searchFullUserName;//姓名+工号
    /**
     * Array counterpart of searchFullUserName. The two are stored separately, so setting one does
     * not clear the other.
     */
    private String[] searchFullUserNames;//姓名+工号组成的数组
    private String searchFullMobile;
    private String[] searchSyncCodes;//关联用户ID组成的数组
    private String searchNoClassID;//排除指定classID的导入的人员

    /**
     * Kept as a String, not a boolean, so any text, including an empty string, can be passed.
     */
    private String searchOrderByOrganNum;  //按委办局人数排序
    /**
     * Unlike the other fields it has no search prefix, but it is stored and read back the same
     * way.
     */
    private Integer activeNum; //活跃度排行参数
    private String searchScopeCode;  //查询委办局

    /**
     * Integer type code for position class, nullable. Unlike searchPositionClass, it holds a
     * single value.
     */
    private Integer searchPositionClassType; //查询人员编制类型

    public String getSearchOrderByOrganNum() {
        return searchOrderByOrganNum;
    }

    public void setSearchOrderByOrganNum(String searchOrderByOrganNum) {
        this.searchOrderByOrganNum = searchOrderByOrganNum;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchOrgId() {
        return searchOrgId;
    }

    public void setSearchOrgId(String searchOrgId) {
        this.searchOrgId = searchOrgId;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this query too.
     */
    public String[] getSearchNoUserIds() {
        return searchNoUserIds;
    }

    public void setSearchNoUserIds(String[] searchNoUserIds) {
        this.searchNoUserIds = searchNoUserIds;
    }

    public String[] getSearchUserIds() {
        return searchUserIds;
    }

    /**
     * Stores the array without copying. Passing null clears the filter, while passing an empty
     * array leaves a non-null filter with no IDs.
     */
    public void setSearchUserIds(String[] searchUserIds) {
        this.searchUserIds = searchUserIds;
    }

    public String getSearchIdentityCode() {
        return searchIdentityCode;
    }

    public void setSearchIdentityCode(String searchIdentityCode) {
        this.searchIdentityCode = searchIdentityCode;
    }

    public String getSearchUserName() {
        return searchUserName;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    public Integer getSearchAccountState() {
        return searchAccountState;
    }

    public void setSearchAccountState(Integer searchAccountState) {
        this.searchAccountState = searchAccountState;
    }

    public String getSearchNoIdentity() {
        return searchNoIdentity;
    }

    public void setSearchNoIdentity(String searchNoIdentity) {
        this.searchNoIdentity = searchNoIdentity;
    }

    public String[] getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String[] searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public String[] getSearchGender() {
        return searchGender;
    }

    public void setSearchGender(String[] searchGender) {
        this.searchGender = searchGender;
    }

    public String getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(String searchOrder) {
        this.searchOrder = searchOrder;
    }

    public String getSearchIdCard() {
        return searchIdCard;
    }

    public void setSearchIdCard(String searchIdCard) {
        this.searchIdCard = searchIdCard;
    }

    public Integer getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(Integer activeNum) {
        this.activeNum = activeNum;
    }

    public Integer getSearchHasChild() {
        return searchHasChild;
    }

    public void setSearchHasChild(Integer searchHasChild) {
        this.searchHasChild = searchHasChild;
    }

    public String getSearchScopeCodelike() {
        return searchScopeCodelike;
    }

    public void setSearchScopeCodelike(String searchScopeCodelike) {
        this.searchScopeCodelike = searchScopeCodelike;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    public String getSearchFullName() {
        return searchFullName;
    }

    public void setSearchFullName(String searchFullName) {
        this.searchFullName = searchFullName;
    }

    public String getSearchFullUserName() {
        return searchFullUserName;
    }

    public void setSearchFullUserName(String searchFullUserName) {
        this.searchFullUserName = searchFullUserName;
    }

    public String getSearchFullMobile() {
        return searchFullMobile;
    }

    public void setSearchFullMobile(String searchFullMobile) {
        this.searchFullMobile = searchFullMobile;
    }

    public String[] getSearchSyncCodes() {
        return searchSyncCodes;
    }

    public void setSearchSyncCodes(String[] searchSyncCodes) {
        this.searchSyncCodes = searchSyncCodes;
    }

    public String[] getSearchFullUserNames() {
        return searchFullUserNames;
    }

    public void setSearchFullUserNames(String[] searchFullUserNames) {
        this.searchFullUserNames = searchFullUserNames;
    }

    public String getSearchNoClassID() {
        return searchNoClassID;
    }

    public void setSearchNoClassID(String searchNoClassID) {
        this.searchNoClassID = searchNoClassID;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public Integer getSearchPositionClassType() {
        return searchPositionClassType;
    }

    public void setSearchPositionClassType(Integer searchPositionClassType) {
        this.searchPositionClassType = searchPositionClassType;
    }
}
