/*
 * Carries the filters for listing attendance rules by object ID and object code. It is passed to
 * the DAO under the name "query", building on the shared Query base typed to AttendanceRule.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.service;

import com.belvefen.kcloud.core.service.Query;

public class AttendanceRuleQuery extends Query<AttendanceRule>{
    
    private String searchObjectID;
    
    private String searchObjectCode;

	public void setSearchObjectID(String searchObjectID) {
         this.searchObjectID = searchObjectID;
    }
    
    public String getSearchObjectID() {
         return this.searchObjectID;
    }

	public void setSearchObjectCode(String searchObjectCode) {
         this.searchObjectCode = searchObjectCode;
    }
    
    public String getSearchObjectCode() {
         return this.searchObjectCode;
    }

   
}
