/*
 * Mutable bean for one school department: its id, name, system code, enable flag and college, plus
 * the SchoolDepartmentUser links that belong to it. Accessors store and return values as given,
 * with no checks.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.service;

import java.util.List;

public class SchoolDepartment {
    private String schoolDepartmentID;
    private String schoolDepartmentName;
    private String systemCode;
    /**
     * An Integer, so it stays null when the flag was never set.
     */
    private Integer isEnable;
    private String collegeID;
    /**
     * Null until setDepartmentUserList is called; the list is kept by reference, so later changes
     * to the caller's list show here too.
     */
    private List<SchoolDepartmentUser> departmentUserList;

    public void setSchoolDepartmentID(String schoolDepartmentID) {
         this.schoolDepartmentID = schoolDepartmentID;
     }
     public String getSchoolDepartmentID() {
         return schoolDepartmentID;
     }

    public void setSchoolDepartmentName(String schoolDepartmentName) {
         this.schoolDepartmentName = schoolDepartmentName;
     }
     public String getSchoolDepartmentName() {
         return schoolDepartmentName;
     }

    public void setSystemCode(String systemCode) {
         this.systemCode = systemCode;
     }
     public String getSystemCode() {
         return systemCode;
     }

    public void setIsEnable(Integer isEnable) {
         this.isEnable = isEnable;
     }
     public Integer getIsEnable() {
         return isEnable;
     }

    public void setCollegeID(String collegeID) {
         this.collegeID = collegeID;
     }
     public String getCollegeID() {
         return collegeID;
     }

	public List<SchoolDepartmentUser> getDepartmentUserList() {
		return departmentUserList;
	}
	public void setDepartmentUserList(List<SchoolDepartmentUser> departmentUserList) {
		this.departmentUserList = departmentUserList;
	}

}
