/*
 * Wraps one party-organization-to-unit link record as a ValueMap and offers typed getters and
 * setters over fixed string keys, so callers avoid raw key lookups. Every accessor goes through
 * the inherited setValue and getValueAs* methods, so the object stays a plain map and can be
 * passed wherever a ValueMap is expected. Text fields are read back as strings and both date
 * fields as Date.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class PartyOrgUnitLink extends ValueMap {
    /**
     * The keys are private, so outside code reaches the values only through the accessors or by
     * repeating the literal key strings.
     */
    private final static String UNIT_LINK_ID = "unitLinkId";
    private final static String ORG_ID = "orgId";
    private final static String ORG_NAME = "orgName";
    /**
     * The stored key is shortName, not orgShortName as in UnitOrg, so copying entries between the
     * two maps by key does not carry this value across.
     */
    private final static String ORG_SHORT_NAME = "shortName";
    private final static String UNIT_CATEGORY = "unitCategory";
    private final static String UNIT_BUILDING_ORG_CONDITION = "unitBuildingOrgCondition";
    private final static String UNIT_CODE = "unitCode";
    private final static String CREATE_DATE = "createDate";
    private final static String CREATE_USER_ID = "createUserId";
    private final static String CREATE_USER_NAME = "createUserName";
    private final static String LAST_MODIFY_DATE = "lastModifyDate";

    public PartyOrgUnitLink() {
    }

    /**
     * Copies the entries of an existing ValueMap; a null argument leaves an empty link instead of
     * failing.
     */
    public PartyOrgUnitLink(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * Unlike the ValueMap constructor, this one hands the map straight to the superclass with no
     * null check of its own.
     */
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

    public void setCreateDate(Date createDate) {
        super.setValue(CREATE_DATE, createDate);
    }

    /**
     * Read through getValueAsDate, so the caller gets a Date typed value for the stored entry.
     */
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
}
