/*
 * Typed view over a ValueMap for one link between a party organization and a unit: each setter
 * writes one fixed string key and each getter reads it back, as a String or, for the two date
 * fields, as a Date. Because the keys match the parameter keys of PartyOrgUnitLinkQuery, an
 * instance can be passed to that query directly as its filter, which the service does with only
 * orgId set. The same class carries rows read back from the query and rows sent in by the
 * controller for add or update.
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
     * The stored key is "shortName", not "orgShortName"; the query reads the short-name filter
     * from that same key.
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
     * The query has no condition on "unitId"; the service reads this value only to fill in orgName
     * through the unit lookup.
     */
    private static final String UNIT_ID = "unitId";

    /**
     * Empty instance; the service fills only orgId on one of these to filter the list query.
     */
    public PartyOrgUnitLink() {
    }
    /**
     * A null argument leaves the map empty instead of failing; otherwise all entries of the given
     * map are put into this one.
     */
    public PartyOrgUnitLink(ValueMap valueMap) {
        if(valueMap != null)
            super.putAll(valueMap);
    }

    /**
     * Unlike the ValueMap constructor, this one has no null check of its own; the map goes
     * straight to the superclass constructor.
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

    /**
     * Writes under "shortName"; getOrgShortName reads the same key.
     */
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
     * Stored as a Date object, so getCreateDate can return it through getValueAsDate.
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
     * Set by callers to name a unit whose name should be looked up when orgName is empty.
     */
    public void setUnitId(String unitId) {
        super.setValue(UNIT_ID, unitId);
    }

    public String getUnitId() {
        return super.getValueAsString(UNIT_ID);
    }

}
