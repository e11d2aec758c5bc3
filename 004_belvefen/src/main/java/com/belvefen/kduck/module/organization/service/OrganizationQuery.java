/*
 * Holds organization search criteria as named entries in a ValueMap. Typed setters and getters
 * cover ids, name, code, short name, type, nature and the two drill settings. Each value is
 * written under a fixed key and read back through the ValueMap's typed accessors. These keys are
 * the same parameter names the organization list queries bind their conditions to.
 */
package com.belvefen.kduck.module.organization.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class OrganizationQuery extends ValueMap{

    private static final String IS_DRILL = "isDrill";
    private static final String ORG_IDS = "orgIds";
    private static final String ORG_NAME = "orgName";
    private static final String ORG_CODE = "orgCode";
    private static final String SHORT_NAME = "shortName";
    private static final String ORG_TYPE = "orgType";
    private static final String ORG_NATURE = "orgNature";

    /**
     * Unlike the other keys this one is public, so code outside the class can read or write the
     * drill-type entry by name.
     */
    public static final String DRILL_TYPE = "drillType";

    public OrganizationQuery() {
    }

    /**
     * Copies all entries of the given ValueMap into this new query.
     */
    public OrganizationQuery(ValueMap valueMap){
        super.putAll(valueMap);
    }

    /**
     * Hands the map to the ValueMap constructor.
     */
    public OrganizationQuery(Map<String, Object> map) {
        super(map);
    }

    public void setOrgIds(Integer[] orgIds) {
        super.setValue(ORG_IDS, orgIds);
    }
    public Integer[] getOrgIds() {
        // Reads the stored entry back through the ValueMap's array conversion with Integer as the
        // element type.
        Integer[] orgIds = super.getValueAsArray(ORG_IDS, Integer.class);
        return orgIds;
    }

    public void setOrgName(String orgName) {
        super.setValue(ORG_NAME,orgName);
    }

    public String getOrgName() {
        return super.getValueAsString(ORG_NAME);
    }

    public void setOrgCode(String orgCode){
        super.setValue(ORG_CODE, orgCode);
    }
    public String getOrgCode(){
        return super.getValueAsString(ORG_CODE);
    }
    public void setOrgType(String orgType){
        super.setValue(ORG_TYPE, orgType);
    }
    public String getOrgType(){
        return super.getValueAsString(ORG_TYPE);
    }

    public void setOrgNature(String orgNature){
        super.setValue(ORG_NATURE, orgNature);
    }
    public String getOrgNature(){
        return super.getValueAsString(ORG_NATURE);
    }

    public void setShortName(String shortName){
        super.setValue(SHORT_NAME, shortName);
    }
    public String getShortName(){
        return super.getValueAsString(SHORT_NAME);
    }

    public void setIsDrill(boolean isDrill){
        super.setValue(IS_DRILL, isDrill);
    }
    public boolean getIsDrill(){
        // A missing entry, or any value the accessor does not return as Boolean.TRUE, yields
        // false, so drilling is off unless set.
        return Boolean.TRUE.equals(super.getValueAsBoolean(IS_DRILL));
    }

    public void setDrillType(Integer drillType){ super.setValue(DRILL_TYPE, drillType);}
    /**
     * Null when no drill type is set; the list query skips all drill-type handling in that case.
     */
    public Integer getDrillType(){ return super.getValueAsInteger(DRILL_TYPE);}
}
