/*
 * Holds one correction method record as a map of string keys to values, with typed getters and
 * setters over the keys declared as constants. The keys match the parameter names that
 * OrgCorrectionMethodQuery reads and the fields the controller documents. An instance can
 * therefore be passed as query parameters and also returned as a response body.
 */
package com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class OrgCorrectionMethod extends ValueMap {
    public OrgCorrectionMethod() {
        super();
    }

    /**
     * A null argument leaves the new map empty instead of failing in putAll.
     */
    public OrgCorrectionMethod(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public OrgCorrectionMethod(Map map) {
        super(map);
    }

    public static final String ORG_CORRECTION_METHOD_ID = "orgCorrectionMethodId";

    public static final String METHOD = "method";

    public static final String CORRECTION_DESC = "correctionDesc";

    public static final String REMARK = "remark";

    /**
     * groupId is carried in the record, but it is not among the columns that
     * OrgCorrectionMethodQuery filters on.
     */
    public static final String GROUP_ID = "groupId";

    public static final String DISCUSSION_ID = "discussionId";

    /**
     * Setters store values under the constant keys and getters read them back through
     * getValueAsString. A value that a constructor copied in under the same key is read the same
     * way.
     */
    public void setOrgCorrectionMethodId(String orgCorrectionMethodId) {
        super.setValue( ORG_CORRECTION_METHOD_ID, orgCorrectionMethodId);
    }

    public String getOrgCorrectionMethodId() {
        return super.getValueAsString( ORG_CORRECTION_METHOD_ID);
    }

    public void setMethod(String method) {
        super.setValue( METHOD, method);
    }

    public String getMethod() {
        return super.getValueAsString( METHOD);
    }

    public void setCorrectionDesc(String correctionDesc) {
        super.setValue( CORRECTION_DESC, correctionDesc);
    }

    public String getCorrectionDesc() {
        return super.getValueAsString( CORRECTION_DESC);
    }

    public void setRemark(String remark) {
        super.setValue( REMARK, remark);
    }

    public String getRemark() {
        return super.getValueAsString( REMARK);
    }


    public void setDiscussionId(String discussionId) {
        super.setValue( DISCUSSION_ID, discussionId);
    }

    public String getDiscussionId() {
        return super.getValueAsString( DISCUSSION_ID);
    }

    public void setGroupId(String groupId) {
        super.setValue( GROUP_ID, groupId);
    }

    public String getGroupId() {
        return super.getValueAsString( GROUP_ID);
    }
}
