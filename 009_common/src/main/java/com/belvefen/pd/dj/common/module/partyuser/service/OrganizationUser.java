/*
 * Holds one link between a party organization and a user as named entries in a ValueMap. Each
 * setter writes under a fixed key and each getter reads it back, typed as String or Integer.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * description: 党组织人员关联表(OrganizationUser)实体类
 */
public class OrganizationUser extends ValueMap {
    /**
     * ID
     */
    private static final String ORG_USER_ID = "orgUserId";
    /**
     * 党组织主键
     */
    private static final String ORG_ID = "orgId";
    /**
     * 人员ID
     */
    private static final String USER_ID = "userId";

    private static final String USER_TYPE = "userType";

    /**
     * Unlike the other keys, this one is public, so code outside the class can read or set the
     * order number by key.
     */
    public static final String ORDER_NUM = "orderNum";

    public OrganizationUser() {
    }

    /**
     * A null ValueMap gives an empty record. Otherwise all entries are copied in, including keys
     * without accessors here.
     */
    public OrganizationUser(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public OrganizationUser(Map<String, Object> map) {
        super(map);
    }

    public void setOrgUserId(String orgUserId) {
        super.setValue(ORG_USER_ID, orgUserId);
    }

    public String getOrgUserId() {
        return super.getValueAsString(ORG_USER_ID);
    }

    public void setOrgId(String orgId) {
        super.setValue(ORG_ID, orgId);
    }

    public String getOrgId() {
        return super.getValueAsString(ORG_ID);
    }

    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    public void setUserType(Integer userType) {
        super.setValue(USER_TYPE, userType);
    }

    public Integer getUserType() {
        return super.getValueAsInteger(USER_TYPE);
    }

    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum() {
        return super.getValueAsInteger(ORDER_NUM);
    }
}
