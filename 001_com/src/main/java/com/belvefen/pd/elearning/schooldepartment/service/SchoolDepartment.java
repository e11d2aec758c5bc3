/*
 * Holds one department record. The DAO reads and writes it, and the controller binds request
 * parameters into it. The controller fills title from schoolDepartmentName before it returns
 * lists, and fills title in the synthetic unassigned entry it adds to the tree.
 */
package com.belvefen.pd.elearning.schooldepartment.service;

public class SchoolDepartment {
	/** 未分配ID */
	public static final String UNDISTRIBUTED_ID = "UNDISTRIBUTED_ID";
	/**
	 * Values for isEnable. The controller sets IS_ENABLE_YES on every department it adds.
	 */
	public static final int IS_ENABLE_YES = 1;
	public static final int IS_ENABLE_NO = 0;
	/**
	 * 院系ID
	 */
	private String schoolDepartmentID;
	/**
	 * 院系名称
	 */
	private String schoolDepartmentName;
	/**
	 * 院系CODE
	 */
	private String systemCode;
	/**
	 * 活动状态
	 */
	private Integer isEnable;
	/**
	 * 院校ID
	 */
	private String collegeID;

	/**
	 * Display label. The controller copies schoolDepartmentName into it in the list and tree
	 * responses.
	 */
	private String title;

	public SchoolDepartment() {
		super();
	}

	/**
	 * Leaves systemCode, isEnable and collegeID null. The tree endpoint uses it to build the
	 * unassigned entry with UNDISTRIBUTED_ID.
	 */
	public SchoolDepartment(String schoolDepartmentID, String schoolDepartmentName, String title) {
		this.schoolDepartmentID = schoolDepartmentID;
		this.schoolDepartmentName = schoolDepartmentName;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSchoolDepartmentID(String schoolDepartmentID){
		this.schoolDepartmentID = schoolDepartmentID;
	}
	
	public String getSchoolDepartmentID(){
		return schoolDepartmentID;
	}
	public void setSchoolDepartmentName(String schoolDepartmentName){
		this.schoolDepartmentName = schoolDepartmentName;
	}
	
	public String getSchoolDepartmentName(){
		return schoolDepartmentName;
	}
	public void setSystemCode(String systemCode){
		this.systemCode = systemCode;
	}
	
	public String getSystemCode(){
		return systemCode;
	}
	/**
	 * Because the type is Integer rather than int, an unset status stays null instead of
	 * defaulting to 0.
	 */
	public void setIsEnable(Integer isEnable){
		this.isEnable = isEnable;
	}
	
	public Integer getIsEnable(){
		return isEnable;
	}
	public void setCollegeID(String collegeID){
		this.collegeID = collegeID;
	}
	
	public String getCollegeID(){
		return collegeID;
	}
	
}
