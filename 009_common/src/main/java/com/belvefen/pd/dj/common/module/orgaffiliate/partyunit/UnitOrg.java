/*
 * Typed map view of one organization record, holding identity, name, type, tree position (parent
 * id, data path, order number) and audit fields. The key constants are public and also serve as
 * query parameter names: UnitOrgInnerServiceImpl puts DATA_PATH and PARENT_ID into its parameter
 * map and wraps each row it reads as a UnitOrg before building a UnitOrgNode. Accessors delegate
 * to the inherited setValue and typed getValueAs* methods.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class UnitOrg extends ValueMap {

    public final static String ORG_TYPE = "orgType";
    public final static String ORG_ID = "orgId";
    public final static String ORG_CODE = "orgCode";
    public final static String ORG_NAME = "orgName";
    public final static String ORG_SHORT_NAME = "orgShortName";
    /**
     * Together with DATA_PATH this places the record in the tree; UnitOrgInnerServiceImpl filters
     * on PARENT_ID for direct children and on DATA_PATH for a whole subtree.
     */
    public final static String PARENT_ID = "parentId";
    /**
     * In the fixed data of UnitOrgOuterServiceImpl, each path lists the ancestor ids, each
     * followed by a slash, e.g. 1/2/21/ for department 21 under branch 2 under root 1.
     */
    public final static String DATA_PATH = "dataPath";
    public final static String ORDER_NUM = "orderNum";
    public final static String CREATE_DATE = "createDate";
    public final static String CREATE_USER_ID = "createUserId";
    public final static String CREATE_USER_NAME = "createUserName";
    public final static String LAST_MODIFY_DATE = "lastModifyDate";

    public UnitOrg() {
    }

    /**
     * Used as UnitOrg::new when the service converts query results, so each row map is wrapped as
     * a UnitOrg.
     */
    public UnitOrg(Map map) {
        super(map);
    }

    public void setOrgId(String orgId) {
        super.setValue(ORG_ID, orgId);
    }

    public String getOrgId() {
        return super.getValueAsString(ORG_ID);
    }

    public void setOrgCode(String orgCode) {
        super.setValue(ORG_CODE, orgCode);
    }

    public String getOrgCode() {
        return super.getValueAsString(ORG_CODE);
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

    public void setParentId(String parentId) {
        super.setValue(PARENT_ID, parentId);
    }

    public String getParentId() {
        return super.getValueAsString(PARENT_ID);
    }

    public void setDataPath(String dataPath) {
        super.setValue(DATA_PATH, dataPath);
    }

    public String getDataPath() {
        return super.getValueAsString(DATA_PATH);
    }

    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum() {
        // Read back as Integer; the service queries sort on the ORDER_NUM column in descending
        // order.
        return super.getValueAsInteger(ORDER_NUM);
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

    public void setLastModifyDate(Date lastModifyDate) {
        super.setValue(LAST_MODIFY_DATE, lastModifyDate);
    }

    public Date getLastModifyDate() {
        return super.getValueAsDate(LAST_MODIFY_DATE);
    }

    public void setOrgType(String orgType) {
        super.setValue(ORG_TYPE, orgType);
    }

    public String getOrgType() {
        return super.getValueAsString(ORG_TYPE);
    }
}
