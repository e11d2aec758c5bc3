/*
 * Carries one person's row in the detailed yearly check statistics, with identity and post fields
 * plus several hour figures and no logic of its own. Lists of it are wrapped by
 * UserCheckDetailStaBean, which hands them out through getItems.
 */
package com.belvefen.pd.elearning.checktraining.bean;

import java.io.Serializable;

public class UserCheckDetailSta implements Serializable{

    /**
     * Fixed at 1, so Java deserialization does not reject data written before the fields changed,
     * and fields missing from older data come back null.
     */
    private static final long serialVersionUID = 1L;
	
    private String name;
	
    private Integer gender;
    
    private Integer age;
    
    private String deptName;
    
    private String positionClass;

    private String position;
    
    /**
     * This and the other hour figures are Strings, not numbers, so totalling them needs parsing,
     * and the caller must handle a null or blank value.
     */
    private String courseLH;
    
    private String onlineLH;
    
    private String outJobFaceLH;
    
    private String onJobFaceLH;
    
    /**
     * Kept separately from positionClass: setting one never updates the other, so code that fills
     * this bean must set both if both are shown.
     */
    private String positionClassStr;
    
    private String otherOnlineHour;

    public String getOtherOnlineHour() {
		return otherOnlineHour;
	}

	public void setOtherOnlineHour(String otherOnlineHour) {
		this.otherOnlineHour = otherOnlineHour;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getPositionClass() {
		return positionClass;
	}

	public void setPositionClass(String positionClass) {
		this.positionClass = positionClass;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCourseLH() {
		return courseLH;
	}

	public void setCourseLH(String courseLH) {
		this.courseLH = courseLH;
	}

	public String getOnlineLH() {
		return onlineLH;
	}

	public void setOnlineLH(String onlineLH) {
		this.onlineLH = onlineLH;
	}

	public String getOutJobFaceLH() {
		return outJobFaceLH;
	}

	public void setOutJobFaceLH(String outJobFaceLH) {
		this.outJobFaceLH = outJobFaceLH;
	}

	public String getOnJobFaceLH() {
		return onJobFaceLH;
	}

	public void setOnJobFaceLH(String onJobFaceLH) {
		this.onJobFaceLH = onJobFaceLH;
	}

	public String getPositionClassStr() {
		return positionClassStr;
	}

	public void setPositionClassStr(String positionClassStr) {
		this.positionClassStr = positionClassStr;
	}


}
