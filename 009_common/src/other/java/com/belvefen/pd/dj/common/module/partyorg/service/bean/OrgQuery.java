/*
 * Provides a typed view over a ValueMap that serves as the query for organization lookups. Each
 * setter stores its value under a fixed key, and each getter reads that key back through
 * ValueMap's conversion helpers. Entries put directly under the same key strings are therefore
 * seen by the getters too, as with the raw "orderNumSort" entry. The tree handlers fill in the
 * parent id, drill type, categories and state, then pass the query to OrganizationService.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class OrgQuery extends ValueMap {

    /**
     * These are the map keys for the typed accessors; only ORG_NAME and SHORT_NAME are public, so
     * other classes can address those two entries directly.
     */
    private static final String ORG_ID = "orgId";
    private static final String PARENT_ID = "parentId";
    private static final String DRILL_TYPE = "drillType";
    private static final String ORG_CATEGORYS = "orgCategorys";
    private static final String ORG_STATE = "orgState";
    private static final String DATA_PATH = "dataPath";
    private static final String NOT_JOIN_HR = "notJoinHr";
    private static final String NOT_JOIN_UNIT = "notJoinUnit";
    private static final String IS_NOT_LINK_HR = "isNotLinkHr";
    private static final String IS_NOT_LINK_UNIT = "isNotLinkUnit";
    private static final String PARENT_IDS = "parentIds";
    public static final String ORG_NAME = "orgName";
    public static final String SHORT_NAME = "shortName";

    public OrgQuery() {
        super();
    }

    /**
     * Copies every entry of the given map, and a null argument yields an empty query instead of an
     * exception.
     */
    public OrgQuery(ValueMap valueMap) {
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    public OrgQuery(Map<String,Object> map) {
        super(map);
    }

    /**
     * The value is stored as a String but read back through getValueAsInteger, so it converts
     * cleanly only when it holds numeric text.
     */
    public void setNotJoinUnit(String notJoinUnit){ super.setValue(NOT_JOIN_UNIT, notJoinUnit); }

    public Integer getNotJoinUnit(){
        return super.getValueAsInteger(NOT_JOIN_UNIT);
    }

    /**
     * setNotJoin and getNotJoin work on the NOT_JOIN_HR key, the HR counterpart of the unit pair
     * above, with the same String-in, Integer-out conversion.
     */
    public void setNotJoin(String notJoin){ super.setValue(NOT_JOIN_HR, notJoin); }

    public Integer getNotJoin(){
        return super.getValueAsInteger(NOT_JOIN_HR);
    }

    public void setParentId(String parentId){ super.setValue(PARENT_ID, parentId); }

    public String getParentId(){
        return super.getValueAsString(PARENT_ID);
    }

    public void setDataPath(String dataPath){ super.setValue(DATA_PATH, dataPath); }

    public String getDataPath(){
        return super.getValueAsString(DATA_PATH);
    }

    /**
     * Takes DrillTypeEnum values, as the tree handlers pass CONTAIN.getValue() for recursive
     * listing.
     */
    public void setDrillType(Integer drillType){ super.setValue(DRILL_TYPE, drillType); }

    public Integer getDrillType(){
        return super.getValueAsInteger(DRILL_TYPE);
    }

    public void setOrgState(Integer orgState){ super.setValue(ORG_STATE, orgState); }

    public Integer getOrgState(){
        return super.getValueAsInteger(ORG_STATE);
    }

    public void setOrgId(String orgId){ super.setValue(ORG_ID, orgId); }

    public String getOrgId(){
        return super.getValueAsString(ORG_ID);
    }

    /**
     * The array itself is stored, and getOrgCategorys reads it back through getValueAsArray with
     * String elements.
     */
    public void setOrgCategorys(String[] orgCategorys){ super.setValue(ORG_CATEGORYS, orgCategorys); }

    public String[] getOrgCategorys(){
        return super.getValueAsArray(ORG_CATEGORYS, String.class);
    }

    public void setIsNotLinkHr(Integer isNotLinkHr){ super.setValue(IS_NOT_LINK_HR, isNotLinkHr); }

    public Integer getIsNotLinkHr(){
        return super.getValueAsInteger(IS_NOT_LINK_HR);
    }

    public void setIsNotLinkUnit(Integer isNotLinkUnit){ super.setValue(IS_NOT_LINK_UNIT, isNotLinkUnit); }

    public Integer getIsNotLinkUnit(){
        return super.getValueAsInteger(IS_NOT_LINK_UNIT);
    }

    public void setParentIds(String[] parentIds){ super.setValue(PARENT_IDS, parentIds); }

    public String[] getParentIds(){
        return super.getValueAsArray(PARENT_IDS, String.class);
    }

    public void setOrgName(String orgName){ super.setValue(ORG_NAME, orgName); }

    public String getOrgName(){
        return super.getValueAsString(ORG_NAME);
    }

    public void setShortName(String shortName){ super.setValue(SHORT_NAME, shortName); }

    public String getShortName(){
        return super.getValueAsString(SHORT_NAME);
    }

    /**
     * These are the drill modes for setDrillType; CONTAIN is 1 and NOT_CONTAIN is 2, and the tree
     * handlers set only CONTAIN.
     */
    public enum  DrillTypeEnum {
        CONTAIN(1),
        NOT_CONTAIN(2);

        private int value;

        DrillTypeEnum(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

}
