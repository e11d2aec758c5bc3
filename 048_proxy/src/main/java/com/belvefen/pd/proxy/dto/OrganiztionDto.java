/*
 * Wraps a key/value map of organisation data and reads its id, name, code and parent id as
 * strings, through ValueMap's getValueAsString, under the keys held in these constants.
 */
package com.belvefen.pd.proxy.dto;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

/**
 * A party organisation as handed to other programs: the organisation's row as a key/value map.
 */
public class OrganiztionDto extends ValueMap {

    /**
     * Whoever fills the map must use these keys, or the getters find nothing.
     */
    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";
    public static final String ORG_CODE = "orgCode";
    public static final String PARENT_ID = "parentId";

    public OrganiztionDto() {
    }

    public OrganiztionDto(Map<String, Object> map) {
        super(map);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public String getOrgName() {
        return getValueAsString(ORG_NAME);
    }

    public String getOrgCode() {
        return getValueAsString(ORG_CODE);
    }

    public String getParentId() {
        return getValueAsString(PARENT_ID);
    }
}
