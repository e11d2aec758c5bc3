/*
 * A plain bean for one profession assigned to a check-object range. It holds the row ID, the
 * profession code, a display name and the owning range ID; it is filled either from request
 * parameters or by the mapper.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.service;

public class OrgProfession {
  
    private String orgProfessionID;

    private String professionCode;

    /**
     * Not chosen by the caller on batch inserts: addBatchOrgProfession overwrites it with the
     * dictionary name matching professionCode.
     */
    private String professionName;
  
    /**
     * Links the row to its check-object range; rows are deleted and rebuilt in bulk by this value.
     */
    private String checkObjRangeID;
  
    public void setOrgProfessionID(String orgProfessionID) {
        this.orgProfessionID = orgProfessionID;
    }
  
    public String getOrgProfessionID() {
        return orgProfessionID;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getProfessionCode() {
        return professionCode;
    }
  
    public void setCheckObjRangeID(String checkObjRangeID) {
      this.checkObjRangeID = checkObjRangeID;
    }

    public String getCheckObjRangeID() {
      return checkObjRangeID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
