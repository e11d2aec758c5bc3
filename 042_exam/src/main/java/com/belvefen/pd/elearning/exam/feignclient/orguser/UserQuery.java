/*
 * Holds user search filters on top of the inherited Query<T>, for OrgUserFeignClient to send as
 * the POST body of listExamUser, listAdminUserFeign and feign. listAdminUser reads its response
 * back into this class, and listUserPost reads it inside FeignDate. Each field is a plain property
 * with a getter and setter, with no validation or defaults, so any field left unset stays null.
 * Numeric filters use Integer rather than int, so they can be null too. Array filters such as user
 * IDs, excluded user IDs, position classes and gender are stored as the caller's own array.
 */
package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.kcloud.core.service.Query;

import java.util.List;

public class UserQuery<T>  extends Query<T>{
	private String searchName;// 用户姓名
	private String searchOrgId;// 用户所在组织
	private String searchOrgName;// 用户所在组织名称
	/**
	 * Excluded and included user IDs are separate arrays, and nothing here stops the same ID from
	 * appearing in both.
	 */
	private String[] searchNoUserIds;// 排除考试用户
	private String[] searchUserIds;// 考试用户id
	private String searchIdentityCode;// 编号
	private String searchUserName; // 用户账号
	private String[] searchPositionClass;// 职务
	private Integer searchAccountState;// 账号状态
	private String searchNoIdentity;
	private String[] searchGender;// 性别
	private String searchOrder; // 排序
	private String searchIdCard; //身份证号
	/**
	 * Kept as Integer rather than a primitive, so when unset it is null rather than zero.
	 */
	private Integer searchHasChild; //是否显示下属子节点数据
	private String searchScopeCodelike;
	private String searchPosition;
	private String searchFullName;//全称
	private String searchFullUserName;//全称用户名
	private String searchFullMobile;//全称电话
	private Integer activeNum;//兼职标识
    private Integer searchMaxScore;
    private Integer searchAllState;
    /**
     * Declared as List<AdminModel> whatever T is, so even a UserQuery<User> types this list as
     * administrators. It is filled when the listAdminUser response is read into this class.
     */
    private List<AdminModel> data;


    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this query.
     */
    public List<AdminModel> getData() {
        return data;
    }

    public void setData(List<AdminModel> data) {
        this.data = data;
    }

    public Integer getSearchAllState() {
        return searchAllState;
    }

    public void setSearchAllState(Integer searchAllState) {
        this.searchAllState = searchAllState;
    }

    public Integer getSearchMaxScore() {
        return searchMaxScore;
    }

    public void setSearchMaxScore(Integer searchMaxScore) {
        this.searchMaxScore = searchMaxScore;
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
}
