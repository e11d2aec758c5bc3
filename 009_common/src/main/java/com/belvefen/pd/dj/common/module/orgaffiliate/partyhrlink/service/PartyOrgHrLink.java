/*
 * Holds one link between a party organisation and an HR organisation as a map-backed record, with
 * typed getters and setters over fixed keys. The constant keys match the parameter names that the
 * listPartyOrgHrLink query filters on. providerId, type, objectId and objectType use literal keys
 * that the query does not filter on.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class PartyOrgHrLink extends ValueMap {

    /**
     * Key names shared by the setters and getters, the same strings as the query's parameter keys.
     */
    private static final String HR_LINK_ID = "hrLinkId";
    private static final String ORG_ID = "orgId";
    private static final String HR_ORG_ID = "hrOrgId";
    private static final String CREATE_DATE = "createDate";
    private static final String CREATE_USER_ID = "createUserId";
    private static final String CREATE_USER_NAME = "createUserName";

    public PartyOrgHrLink() {
    }

    /**
     * Copies every entry of the given map; a null argument leaves the record empty instead of
     * failing.
     */
    public PartyOrgHrLink(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public PartyOrgHrLink(Map<String, Object> map) {
        super(map);
    }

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

    public void setHrOrgId(String hrOrgId) {
        super.setValue(HR_ORG_ID, hrOrgId);
    }

    public String getHrOrgId() {
        return super.getValueAsString(HR_ORG_ID);
    }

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

    /** The HR platform (provider) of the linked HR organisation (004's CRCC link). */
    public void setProviderId(String providerId) {
        super.setValue("providerId", providerId);
    }

    public String getProviderId() {
        return super.getValueAsString("providerId");
    }

    /** The kind of the linked HR organisation: 1 administrative group, 2 unit, 3 legal unit. */
    public void setType(Integer type) {
        super.setValue("type", type);
    }

    public Integer getType() {
        return super.getValueAsInteger("type");
    }

    public void setObjectId(String objectId) {
        super.setValue("objectId", objectId);
    }

    public String getObjectId() {
        return super.getValueAsString("objectId");
    }

    public void setObjectType(String objectType) {
        super.setValue("objectType", objectType);
    }

    public String getObjectType() {
        return super.getValueAsString("objectType");
    }
}
