/*
 * A web-layer model that pairs per-organisation display data (name, user count, a professions
 * string and a list of OrgProfession rows) with the range fields of a CheckObjRange. The
 * check-object-range ID, entity ID, entity code and check ID have no fields of their own here.
 * Their accessors read and write the private CheckObjRange instance, so a value set through one of
 * these setters is returned by the matching getter.
 */
package com.belvefen.pd.elearning.check.checkobjrange.web.model;

import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;

import java.util.List;

public class CheckOrgModel{
    /**
     * Created with the model, so the delegating setters and getters never hit a null range. It is
     * not exposed directly and is reachable only through the four delegating accessor pairs below.
     */
    private CheckObjRange checkObjRange = new CheckObjRange();

    private String orgName;

    private Integer userNum;

    private String professions;

    /**
     * Starts as null, unlike the eagerly created list in RangeOrgProfession, so readers must
     * handle a model whose professions were never set.
     */
    private List<OrgProfession> orgProfessions;

    public CheckOrgModel() {
    }

    public List<OrgProfession> getOrgProfessions() {
        return orgProfessions;
    }

    public void setOrgProfessions(List<OrgProfession> orgProfessions) {
        this.orgProfessions = orgProfessions;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getProfessions() {
        return professions;
    }

    public void setProfessions(String professions) {
        this.professions = professions;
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

}
