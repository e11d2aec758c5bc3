/*
 * A web-layer model that links one check-object range to the OrgProfession rows attached to it.
 * The range's ID, entity ID, entity code and check ID are stored in a private CheckObjRange and
 * reached through delegating accessors. The profession list is kept beside it.
 */
package com.belvefen.pd.elearning.check.checkobjrange.web.model;

import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;

import java.util.ArrayList;
import java.util.List;

public class RangeOrgProfession {

    private CheckObjRange checkObjRange = new CheckObjRange();

    /**
     * Starts as an empty list, so a new model returns an empty list rather than null until the
     * setter replaces it; the setter accepts null.
     */
    private List<OrgProfession> orgProfessions = new ArrayList<>();

    public RangeOrgProfession(){

    }

    public void setCheckObjRangeID(String checkObjRangeID) {
        checkObjRange.setCheckObjRangeID(checkObjRangeID);
    }

    public String getCheckObjRangeID() {
        return checkObjRange.getCheckObjRangeID();
    }

    public void setEntityID(String entityID) {
        checkObjRange.setEntityID(entityID);
    }

    public String getEntityID() {
        return checkObjRange.getEntityID();
    }

    public void setEntityCode(String entityCode) {
        checkObjRange.setEntityCode(entityCode);
    }

    public String getEntityCode() {
        return checkObjRange.getEntityCode();
    }

    public void setCheckID(String checkID) {
        checkObjRange.setCheckID(checkID);
    }

    public String getCheckID() {
        return checkObjRange.getCheckID();
    }

    public List<OrgProfession> getOrgProfessions() {
        return orgProfessions;
    }

    public void setOrgProfessions(List<OrgProfession> orgProfessions) {
        this.orgProfessions = orgProfessions;
    }
}
