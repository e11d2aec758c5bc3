/*
 * Holds couseName, defuatContentUrl, defuatScoId, an Integer scormScoType and a list of
 * ScormCourseLeftTree entries. It has only plain accessors, and every field starts as null.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.List;

public class ScormCourseInfo {
	
private String couseName;
    
    private String defuatContentUrl;
    
    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<ScormCourseLeftTree> scormCourseLeftTreeList;
    
    private String defuatScoId;
    
    /**
     * Boxed Integer, so it can be null and unboxing it unchecked would throw.
     */
    private Integer scormScoType;

	public String getCouseName() {
		return couseName;
	}

	public void setCouseName(String couseName) {
		this.couseName = couseName;
	}

	public String getDefuatContentUrl() {
		return defuatContentUrl;
	}

	public void setDefuatContentUrl(String defuatContentUrl) {
		this.defuatContentUrl = defuatContentUrl;
	}

	public List<ScormCourseLeftTree> getScormCourseLeftTreeList() {
		return scormCourseLeftTreeList;
	}

	public void setScormCourseLeftTreeList(List<ScormCourseLeftTree> scormCourseLeftTreeList) {
		this.scormCourseLeftTreeList = scormCourseLeftTreeList;
	}

	public String getDefuatScoId() {
		return defuatScoId;
	}

	public void setDefuatScoId(String defuatScoId) {
		this.defuatScoId = defuatScoId;
	}

	public Integer getScormScoType() {
		return scormScoType;
	}

	public void setScormScoType(Integer scormScoType) {
		this.scormScoType = scormScoType;
	}
    
}
