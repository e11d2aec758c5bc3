// Stand-in for the kduck framework's Organization: an organisation (k_organization).
package com.belvefen.kduck.module.organization.service;

import java.util.Date;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Organization extends ValueMap {

    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";
    public static final String SHORT_NAME = "shortName";
    public static final String ORG_CODE = "orgCode";
    public static final String ORG_TYPE = "orgType";
    public static final String PARENT_ID = "parentId";
    public static final String DATA_PATH = "dataPath";
    public static final String ORDER_NUM = "orderNum";
    public static final String CREATE_TIME = "createTime";

    public Organization() {
    }

    public Organization(Map<String, Object> map) {
        super(map);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public void setOrgId(String orgId) {
        setValue(ORG_ID, orgId);
    }

    public String getOrgName() {
        return getValueAsString(ORG_NAME);
    }

    public void setOrgName(String orgName) {
        setValue(ORG_NAME, orgName);
    }

    public String getShortName() {
        return getValueAsString(SHORT_NAME);
    }

    public void setShortName(String shortName) {
        setValue(SHORT_NAME, shortName);
    }

    public String getOrgCode() {
        return getValueAsString(ORG_CODE);
    }

    public void setOrgCode(String orgCode) {
        setValue(ORG_CODE, orgCode);
    }

    public String getOrgType() {
        return getValueAsString(ORG_TYPE);
    }

    public void setOrgType(String orgType) {
        setValue(ORG_TYPE, orgType);
    }

    public String getParentId() {
        return getValueAsString(PARENT_ID);
    }

    public void setParentId(String parentId) {
        setValue(PARENT_ID, parentId);
    }

    public String getDataPath() {
        return getValueAsString(DATA_PATH);
    }

    public void setDataPath(String dataPath) {
        setValue(DATA_PATH, dataPath);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }

    public Date getCreateTime() {
        return getValueAsDate(CREATE_TIME);
    }

    public void setCreateTime(Date createTime) {
        setValue(CREATE_TIME, createTime);
    }
}
