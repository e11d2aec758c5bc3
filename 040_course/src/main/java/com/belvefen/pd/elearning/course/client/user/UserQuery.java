/*
 * Holds search criteria for user lookups and adds user-specific filters to the fields inherited
 * from Query. It is posted as the request body of UserFeignClient.getOrgUser. Every field has a
 * getter and setter pair, so each one is exposed as a bean property. Fields start as null, and
 * each setter keeps whatever it is given, with no check or default.
 */
package com.belvefen.pd.elearning.course.client.user;

import com.belvefen.kcloud.core.service.Query;

/**
 * T is only passed on to Query; this class itself neither stores nor returns a T.
 */
public class UserQuery<T> extends Query<T> {
    private String searchName;
    private String searchOrgId;
    private String searchOrgName;
    /**
     * Array filters are kept by reference: the setter stores the caller's array and the getter
     * returns that same array, so editing the array afterwards changes the query.
     */
    private String[] searchNoUserIds;
    private String[] searchUserIds;
    private String searchIdentityCode;
    private String searchUserName;
    /**
     * Position class is a list here, while OrgUser holds a single positionClass string;
     * searchPositionClassType below is a separate Integer filter.
     */
    private String[] searchPositionClass;
    /**
     * Integer, matching the type of OrgUser.getState, which that class reads from the account.
     */
    private Integer searchAccountState;
    private String searchNoIdentity;
    /**
     * Gender values are strings here even though OrgUser.getGender returns an Integer, so callers
     * must convert when they fill this filter from a user.
     */
    private String[] searchGender;

    /**
     * 当前排序字段（字段名称，页面显示column）
     */
    private String searchOrder;
    /**
     * 身份证号码
     */
    private String searchIdCard;
    /**
     * 是否有子机构
     */
    private Integer searchHasChild;
    /**
     * 模糊查询
     */
    private String searchScopeCodelike;

    /**
     * 查询职位
     */
    private String searchPosition;

    /**
     * A String, unlike the Integer organizationOrderNum on OrgUser; this class defines no allowed
     * values for it.
     */
    private String searchOrderByOrganNum;

    /**
     * 查询所属机构名
     *
     */
    private String searchFullName;

    public String getSearchOrderByOrganNum() {
        return searchOrderByOrganNum;
    }

    public void setSearchOrderByOrganNum(String searchOrderByOrganNum) {
        this.searchOrderByOrganNum = searchOrderByOrganNum;
    }

    /**
     * 模糊查询用户名
     */
    private String searchFullUserName;
    //按多个用户名查询
    private String searchFullUserNames[];
    private String searchFullMobile;
    private String[] searchSyncCodes;

    /**
     * These accessors sit above the field they use, which Java allows because declaration order
     * inside a class does not matter.
     */
    public String getSearchNoClassID() {
        return searchNoClassID;
    }

    public void setSearchNoClassID(String searchNoClassID) {
        this.searchNoClassID = searchNoClassID;
    }

    private String searchNoClassID;
    /**
     * activeNum has no search prefix but is carried like the other filters; nothing in this class
     * reads it.
     */
    private Integer activeNum;

    /**
     * Kept apart from searchScopeCodelike; both can be set on one query, and this class does not
     * reconcile them.
     */
    private String searchScopeCode;

    private Integer searchPositionClassType;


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

    public String[] getSearchNoUserIds() {
        return searchNoUserIds;
    }

    public void setSearchNoUserIds(String[] searchNoUserIds) {
        this.searchNoUserIds = searchNoUserIds;
    }

    public String[] getSearchUserIds() {
        return searchUserIds;
    }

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

    public String getSearchScopeCodelike()
    {
        return searchScopeCodelike;
    }

    public void setSearchScopeCodelike(String searchScopeCodelike)
    {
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

    public String getSearchFullName()
    {
        return searchFullName;
    }

    public void setSearchFullName(String searchFullName)
    {
        this.searchFullName = searchFullName;
    }

    public String getSearchFullUserName()
    {
        return searchFullUserName;
    }

    public void setSearchFullUserName(String searchFullUserName)
    {
        this.searchFullUserName = searchFullUserName;
    }

    public String getSearchFullMobile()
    {
        return searchFullMobile;
    }

    public void setSearchFullMobile(String searchFullMobile)
    {
        this.searchFullMobile = searchFullMobile;
    }

    public String[] getSearchSyncCodes() {
        return searchSyncCodes;
    }

    public void setSearchSyncCodes(String[] searchSyncCodes) {
        this.searchSyncCodes = searchSyncCodes;
    }

    /**
     * Has the same name as the searchFullUserNames query parameter of UserFeignClient.listUser;
     * the C-style array declaration on the field still yields a String[] property.
     */
    public String[] getSearchFullUserNames() {
        return searchFullUserNames;
    }

    public void setSearchFullUserNames(String[] searchFullUserNames) {
        this.searchFullUserNames = searchFullUserNames;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    /**
     * Integer filter kept separate from the searchPositionClass string array; setting one does not
     * fill the other.
     */
    public Integer getSearchPositionClassType() {
        return searchPositionClassType;
    }

    public void setSearchPositionClassType(Integer searchPositionClassType) {
        this.searchPositionClassType = searchPositionClassType;
    }
}
