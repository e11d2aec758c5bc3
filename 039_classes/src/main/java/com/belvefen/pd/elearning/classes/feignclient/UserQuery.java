/*
 * Carries user search filters from this service to ms-ouser: it is the request body of
 * findUserList and listUserOrgFeign and the wrapper returned by listOrgUser. It extends Query,
 * passing its type argument through, and adds plain fields whose getters and setters store and
 * return values with no checks, so a field left null is an unset filter. Property names follow the
 * getter and setter pairs, so renaming one changes the name a bean-based serializer sends to the
 * remote service.
 */
package com.belvefen.pd.elearning.classes.feignclient;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter only feeds Query. MsOuserFeignClient uses it with User for results and leaves
 * it raw in the POST bodies.
 */
public class UserQuery<T> extends Query<T>{

    private String searchName;
    private String searchGh;                  //按中文姓名搜索
    private String searchOrgId;                 //查询指定组织下的用户
    private String searchOrgName;               //机构名称模糊搜索
    /**
     * Array filters are stored by reference, so changing an array after setting it also changes
     * the query that will be sent.
     */
    private String[] searchNoUserIds;           //不包含指定人员ID列表的用户
    private String[] searchUserIds;             //包含指定人员ID列表的用户
    private String searchIdentityCode;          //查询身份类型的所有用户
    private String searchUserName;              //登录名\手机号精确查找

    /**
     * The Integer fields are boxed: when unset they are null, and assigning a getter result to an
     * int, as in int c = q.getSearchHasChild(), throws NullPointerException.
     */
    private Integer searchAccountState;         //按账号状态搜索
    /**
     * Because this field is a String, the flag must be set as the text "0" or "1", not as a
     * number.
     */
    private String searchNoIdentity;            //按是否有身份条件搜索，0为有身份条件 ，1为无身份条件
    private String[] searchPositionClass;       //按职务类型搜索
    private String[] searchGender;              //按性别搜索
    private String searchOrder;                 //排序
    private String searchIdCard;                //根据证件号检索
    private Integer activeNum;                  //查询在职离职用户条件
    /**
     * Takes the 1 and 2 codes that MsOuserFeignClient names ORG_HAS_CHILD and ORG_NOT_CHILD.
     */
    private Integer searchHasChild;             //按是否有子节点搜索
    /**
     * searchScopeCodelike and searchScopeCode can both be set, and nothing here makes them
     * exclusive, so both are sent when filled.
     */
    private String searchScopeCodelike;         //按组织范围码模糊查询
    private String searchPosition;              //按职位模糊查询
    private String searchFullName;              //姓名模糊查询
    private String searchFullUserName;          //登陆名模糊查询
    private String[] searchFullUserNames;
    private String searchFullMobile;            //手机号模糊查询
    private String[] searchSyncCodes;           //根据同步CODE查询
    private String searchNoClassID;             //按不属于班级ID(classID)搜索
    private String searchOrderByOrganNum;
    private String searchScopeCode;             //按组织范围码精确查询
    
    /**
     * The same filter can also be sent alone through MsOuserFeignClient.listUserOrg(Integer),
     * which puts it in a query parameter of the same name.
     */
    private Integer searchPositionClassType;    //1为附加职务；2为中组部职务。区分两种职务类型，0为全部,1,2,3...
    
    public String getSearchOrderByOrganNum() {
		return searchOrderByOrganNum;
	}

	public void setSearchOrderByOrganNum(String searchOrderByOrganNum) {
		this.searchOrderByOrganNum = searchOrderByOrganNum;
	}

	public String getSearchGh() {
		return searchGh;
	}

	public void setSearchGh(String searchGh) {
		this.searchGh = searchGh;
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
     * Returns the stored array itself, not a copy.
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

    /**
     * Stores the value unchecked, so a number other than ORG_HAS_CHILD or ORG_NOT_CHILD is still
     * sent.
     */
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

    /**
     * The searchFullUserNames and searchSyncCodes accessors share the by-reference behaviour of
     * the other array fields.
     */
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

	/**
	 * Stores the value unchecked, so any number is accepted, and its meaning comes only from the
	 * field's own comment.
	 */
	public void setSearchPositionClassType(Integer searchPositionClassType) {
		this.searchPositionClassType = searchPositionClassType;
	}
	
}
