/*
 * Typed wrapper over a key–value record linking an HR link id to an owning organization id, with
 * the creation date and the creator's id and name. Its key constants are private, so code outside
 * reads and writes these entries only through the accessors.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * @Description: hr关系表
 */
public class OrgHrLink extends ValueMap {

	/**
	 * 主键
	 */
	private static final String HR_LINK_ID = "hrLinkId";

	/**
	 * 所属组织id
	 */
	private static final String ORG_ID = "orgId";

	/**
	 * 创建日期
	 */
	private static final String CREATE_DATE = "createDate";

	/**
	 * 创建用户id
	 */
	private static final String CREATE_USER_ID = "createUserId";

	/**
	 * 创建用户名
	 */
	private static final String CREATE_USER_NAME = "createUserName";

	public OrgHrLink() {
		super();
	}

	/**
	 * Copies all entries of the given map into a fresh instance; a null argument yields an empty
	 * record rather than an exception.
	 */
	public OrgHrLink(ValueMap valueMap) {
		super();

		if (null != valueMap) {
			super.putAll(valueMap);
		}
	}

	/**
	 * This typed Map overload passes the map directly to the ValueMap constructor, with no null
	 * check.
	 */
	public OrgHrLink(Map<String, Object> map) {
		super(map);
	}

	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	public void setCreateDate(Date createDate) {
		super.setValue(CREATE_DATE, createDate);
	}

	public Date getCreateDate() {
		return super.getValueAsDate(CREATE_DATE);
	}

	/**
	 * Primary key of the link row, stored as a string like orgId.
	 */
	public void setHrLinkId(String hrLinkId) {
		super.setValue(HR_LINK_ID, hrLinkId);
	}

	public String getHrLinkId() {
		return super.getValueAsString(HR_LINK_ID);
	}

	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}

	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

}
