/*
 * Holds one fixed-asset scrap record as a key-value map, so the same object can be bound from
 * request parameters, passed to the generic service as a ValueMap, and rebuilt from a fetched map
 * through the map constructor. Each typed getter reads the map entry under the key its matching
 * constant holds, through the ValueMap typed reader. Each setter writes the entry under that same
 * key. Alongside the record's own fields, it carries a party organization id and a scrap time
 * range, which the list query uses as filters.
 */
package com.belvefen.fixedassetsscrap.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class FixedAssetsScrap extends ValueMap {

    /**
     * The key constants match the literal keys used by the accessors below. Code that holds a
     * plain ValueMap, such as the controller's delete loop, can read the same entries through
     * FixedAssetsScrap.SCRAP_NUM and KEEP_ID.
     */
    public static final String SCRAP_ID = "scrapId";

    public static final String KEEP_ID = "keepId";

    public static final String SCRAP_NUM = "scrapNum";

    public static final String SCRAP_TIME = "scrapTime";

    /**
     * Residual value is typed as a String, so these accessors do no numeric conversion; the export
     * writes it into the sheet under the surplusValue key.
     */
    public static final String SURPLUS_VALUE = "surplusValue";

    public static final String APPROVAL_USER_ID = "approvalUserId";

    public static final String APPROVAL_NAME = "approvalName";

    public static final String AUDIT_STATE = "auditState";

    public static final String SCRAP_REASON = "scrapReason";

    public static final String CREATE_USER_ID = "createUserId";

    public static final String CREATE_USER_NAME = "createUserName";

    public static final String CREATE_TIME = "createTime";

    /**
     * Filter key for the list and export queries, which compare it with the joined keep record's
     * PARTY_ORG_ID column; the export also uses it to look up the organization named in the sheet
     * title.
     */
    public static final String PARTY_ORG_ID = "partyOrgId";

    /**
     * Start and end bound an inclusive range: the query keeps rows whose SCRAP_TIME is greater
     * than or equal to the start and less than or equal to the end.
     */
    public static final String SCRAP_TIME_START = "scrapTimeStart";

    public static final String SCRAP_TIME_END = "scrapTimeEnd";

    /**
     * The no-argument constructor starts with an empty map, which the controller endpoints fill
     * from request parameters through the setters.
     */
    public FixedAssetsScrap() {
    }

    /**
     * Wraps an existing map; the controller's detail endpoint reaches this through
     * convert(FixedAssetsScrap::new).
     */
    public FixedAssetsScrap(Map<String, Object> valueMap){
        super(valueMap);
    }

    public void setScrapId(String scrapId) {
        super.setValue("scrapId", scrapId);
    }

    public String getScrapId() {
        return super.getValueAsString("scrapId");
    }

    public void setKeepId(String keepId) {
        super.setValue("keepId", keepId);
    }

    public String getKeepId() {
        return super.getValueAsString("keepId");
    }

    /**
     * Scrap quantity, which the controller checks against the keep record's buyNum and then
     * subtracts from that count.
     */
    public void setScrapNum(Integer scrapNum) {
        super.setValue("scrapNum", scrapNum);
    }

    public Integer getScrapNum() {
        return super.getValueAsInteger("scrapNum");
    }

    public void setScrapTime(Date scrapTime) {
        super.setValue("scrapTime", scrapTime);
    }

    public Date getScrapTime() {
        return super.getValueAsDate("scrapTime");
    }

    public void setSurplusValue(String surplusValue) {
        super.setValue("surplusValue", surplusValue);
    }

    public String getSurplusValue() {
        return super.getValueAsString("surplusValue");
    }

    public void setApprovalUserId(String approvalUserId) {
        super.setValue("approvalUserId", approvalUserId);
    }

    public String getApprovalUserId() {
        return super.getValueAsString("approvalUserId");
    }

    public void setApprovalName(String approvalName) {
        super.setValue("approvalName", approvalName);
    }

    public String getApprovalName() {
        return super.getValueAsString("approvalName");
    }

    public void setAuditState(Integer auditState) {
        super.setValue("auditState", auditState);
    }

    public Integer getAuditState() {
        return super.getValueAsInteger("auditState");
    }

    public void setScrapReason(String scrapReason) {
        super.setValue("scrapReason", scrapReason);
    }

    public String getScrapReason() {
        return super.getValueAsString("scrapReason");
    }

    public void setCreateUserId(String createUserId) {
        super.setValue("createUserId", createUserId);
    }

    public String getCreateUserId() {
        return super.getValueAsString("createUserId");
    }

    public void setCreateUserName(String createUserName) {
        super.setValue("createUserName", createUserName);
    }

    public String getCreateUserName() {
        return super.getValueAsString("createUserName");
    }

    public void setCreateTime(Date createTime) {
        super.setValue("createTime", createTime);
    }

    public Date getCreateTime() {
        return super.getValueAsDate("createTime");
    }

    public void setPartyOrgId(String partyOrgId) {
        super.setValue("partyOrgId", partyOrgId);
    }

    public String getPartyOrgId() {
        return super.getValueAsString("partyOrgId");
    }

    public void setScrapTimeStart(Date scrapTimeStart) {
        super.setValue("scrapTimeStart", scrapTimeStart);
    }

    public Date getScrapTimeStart() {
        return super.getValueAsDate("scrapTimeStart");
    }

    public void setScrapTimeEnd(Date scrapTimeEnd) {
        super.setValue("scrapTimeEnd", scrapTimeEnd);
    }

    public Date getScrapTimeEnd() {
        return super.getValueAsDate("scrapTimeEnd");
    }
}
