/*
 * Typed view over a ValueMap holding one party-organization-to-unit link row. Each setter stores a
 * value under a fixed key, and each getter reads it back through the ValueMap conversion helpers.
 * The keys match the parameter names PartyOrgUnitLinkQuery reads. So the same object serves both
 * as a row to save and as query parameters, as addOrgUnitLink does when it lists by orgId.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class PartyOrgUnitLink extends ValueMap {
	private static final String UNIT_LINK_ID = "unitLinkId";
	private static final String ORG_ID = "orgId";
	private static final String ORG_NAME = "orgName";
	/**
	 * The stored key is "shortName" even though the accessors are setOrgShortName and
	 * getOrgShortName; the query's ORG_SHORT_NAME condition reads that same key.
	 */
	private static final String ORG_SHORT_NAME = "shortName";
	private static final String UNIT_CATEGORY = "unitCategory";
	private static final String UNIT_BUILDING_ORG_CONDITION = "unitBuildingOrgCondition";
	private static final String UNIT_CODE = "unitCode";
	private static final String CREATE_DATE = "createDate";
	private static final String CREATE_USER_ID = "createUserId";
	private static final String CREATE_USER_NAME = "createUserName";
	private static final String LAST_MODIFY_DATE = "lastModifyDate";
	/**
	 * unitId, address and partyLevel have no condition in PartyOrgUnitLinkQuery; ADDRESS and
	 * PARTY_LEVEL are public, unlike the other keys.
	 */
	private static final String UNIT_ID = "unitId";
	public static final String ADDRESS = "address";
	public static final String PARTY_LEVEL = "partyLevel";

	public PartyOrgUnitLink() {
		super();
	}

	/**
	 * A null source gives an empty link. Otherwise every entry is copied in with putAll, so adding
	 * or removing entries in either map later does not affect the other, though the values
	 * themselves are shared.
	 */
	public PartyOrgUnitLink(ValueMap valueMap) {
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}

	public PartyOrgUnitLink(Map<String, Object> map) {
		super(map);
	}

	public void setUnitLinkId(String unitLinkId) {
		super.setValue(UNIT_LINK_ID, unitLinkId);
	}

	public String getUnitLinkId() {
		return super.getValueAsString(UNIT_LINK_ID);
	}

	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}

	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	public void setOrgName(String orgName) {
		super.setValue(ORG_NAME, orgName);
	}

	public String getOrgName() {
		return super.getValueAsString(ORG_NAME);
	}

	public void setOrgShortName(String orgShortName) {
		super.setValue(ORG_SHORT_NAME, orgShortName);
	}

	public String getOrgShortName() {
		return super.getValueAsString(ORG_SHORT_NAME);
	}

	public void setUnitCategory(String unitCategory) {
		super.setValue(UNIT_CATEGORY, unitCategory);
	}

	public String getUnitCategory() {
		return super.getValueAsString(UNIT_CATEGORY);
	}

	public void setUnitBuildingOrgCondition(String unitBuildingOrgCondition) {
		super.setValue(UNIT_BUILDING_ORG_CONDITION, unitBuildingOrgCondition);
	}

	public String getUnitBuildingOrgCondition() {
		return super.getValueAsString(UNIT_BUILDING_ORG_CONDITION);
	}

	public void setUnitCode(String unitCode) {
		super.setValue(UNIT_CODE, unitCode);
	}

	public String getUnitCode() {
		return super.getValueAsString(UNIT_CODE);
	}

	/**
	 * Dates are stored as given and read back through getValueAsDate.
	 */
	public void setCreateDate(Date createDate) {
		super.setValue(CREATE_DATE, createDate);
	}

	public Date getCreateDate() {
		return super.getValueAsDate(CREATE_DATE);
	}

	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

	public void setLastModifyDate(Date lastModifyDate) {
		super.setValue(LAST_MODIFY_DATE, lastModifyDate);
	}

	public Date getLastModifyDate() {
		return super.getValueAsDate(LAST_MODIFY_DATE);
	}

	/**
	 * addOrgUnitLink uses this key to look up certificate data; a null or empty value marks a
	 * local unit that gets no address or code from certificates.
	 */
	public void setUnitId(String unitId) {
		super.setValue(UNIT_ID, unitId);
	}

	public String getUnitId() {
		return super.getValueAsString(UNIT_ID);
	}

	public void setAddress(String address) {
		super.setValue(ADDRESS, address);
	}

	public String getAddress() {
		return super.getValueAsString(ADDRESS);
	}

	public void setPartyLevel(String partyLevel) {
		super.setValue(PARTY_LEVEL, partyLevel);
	}

	public String getPartyLevel(){
		return super.getValueAsString(PARTY_LEVEL);
	}
}
