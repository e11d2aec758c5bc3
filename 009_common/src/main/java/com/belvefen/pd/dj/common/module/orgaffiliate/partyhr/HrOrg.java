/*
 * Typed wrapper over a key–value record for one party organization row, covering its id, code,
 * names, type, parent id, tree path, sort order and the creation and modification audit fields.
 * Each setter stores under one of the twelve key constants, and each getter reads the value back
 * through the matching ValueMap conversion, so the map is the only state. The keys orgId,
 * parentId, orgType and dataPath are the same strings HrOrgQuery reads as parameter names.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * Description：党组织信息表<br>
 */

public class HrOrg extends ValueMap {

    /**
     * 组织类型
     */
    public static final String ORG_TYPE = "orgType";
    /**
     * 组织ID
     */
    public static final String ORG_ID = "orgId";

    /**
     * 组织代码
     */
    public static final String ORG_CODE = "orgCode";

    /**
     * 组织名称
     */
    public static final String ORG_NAME = "orgName";

    /**
     * 组织简称
     */
    public static final String ORG_SHORT_NAME = "orgShortName";

    /**
     * 父组织ID
     */
    public static final String PARENT_ID = "parentId";

    /**
     * 树路径
     */
    public static final String DATA_PATH = "dataPath";

    /**
     * 排序
     */
    public static final String ORDER_NUM = "orderNum";

    /**
     * 创建时间
     */
    public static final String CREATE_DATE = "createDate";

    /**
     * 创建用户id
     */
    public static final String CREATE_USER_ID = "createUserId";
    /**
     * 创建用户名
     */
    public static final String CREATE_USER_NAME = "createUserName";
    /**
     * 最后修改时间
     */
    public static final String LAST_MODIFY_DATE = "lastModifyDate";

    public HrOrg() {
        super();
    }

    /**
     * Seeds the record from an existing map by handing it to the ValueMap constructor; there is no
     * null check here.
     */
    public HrOrg(Map map) {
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

    /**
     * Parent id holds the id of the enclosing organization, and HrOrgQuery filters on it by
     * equality through the parentId parameter.
     */
    public void setParentId(String parentId) {
        super.setValue(PARENT_ID, parentId);
    }

    public String getParentId() {
        return super.getValueAsString(PARENT_ID);
    }

    /**
     * HrOrgQuery matches the tree path by prefix through its dataPath parameter, and HrOrgNode
     * keeps the same value as its treePath.
     */
    public void setDataPath(String dataPath) {
        super.setValue(DATA_PATH, dataPath);
    }

    public String getDataPath() {
        return super.getValueAsString(DATA_PATH);
    }

    /**
     * The sort order is a boxed Integer in both directions, so callers that compare values must
     * allow for a null result.
     */
    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum() {
        return super.getValueAsInteger(ORDER_NUM);
    }

    /**
     * The creation date, user id and user name are each set on their own; nothing here fills them
     * in automatically.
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

    /**
     * The last modification time is a separate key from createDate, so setting one never changes
     * the other.
     */
    public void setLastModifyDate(Date lastModifyDate) {
        super.setValue(LAST_MODIFY_DATE, lastModifyDate);
    }

    public Date getLastModifyDate() {
        return super.getValueAsDate(LAST_MODIFY_DATE);
    }


    /**
     * The type accessors follow the same one-key-per-field pattern; HrOrgQuery filters on this
     * value by equality.
     */
    public void setOrgType(String orgType) {
        super.setValue(ORG_TYPE, orgType);
    }

    public String getOrgType() {
        return super.getValueAsString(ORG_TYPE);
    }

}
