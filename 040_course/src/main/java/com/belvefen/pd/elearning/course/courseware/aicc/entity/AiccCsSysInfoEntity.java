/*
 * Plain mutable holder for one course's system-level descriptor values, passed to
 * IAICCResourceDao.saveAICCCsSys; each field has a getter and a setter, and there is no other
 * logic.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.entity;

public class AiccCsSysInfoEntity {

	/**
	 * id and resourceId are separate keys. Nothing here fills either one or ties them together, so
	 * both stay null until a caller sets them.
	 */
	private String id;
	private String resourceId;
	/**
	 * Text values are stored exactly as set, without trimming or format checks.
	 */
	private String aicclevel;
	private String courseCreator;
	private String courseDescription;
	private String courseSystem;
	private String courseTitle;
	private String duration;
	/**
	 * The limits and counts are boxed Integer, so an unset value stays null rather than 0. Code
	 * that unboxes one, for example int n = getTotalAus(), throws NullPointerException when it was
	 * never set.
	 */
	private Integer maxFieldsCst;
	private Integer maxFieldsOrt;
	private Integer maxNormal;
	/**
	 * operdate is held as a String with no date type or format check, so its format is whatever
	 * the caller supplies.
	 */
	private String operdate;
	private Integer totalAus;
	private Integer totalBlocks;
	private Integer totalComplexObj;
	private Integer totalObjectives;
	private String version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getAicclevel() {
		return aicclevel;
	}

	public void setAicclevel(String aicclevel) {
		this.aicclevel = aicclevel;
	}

	public String getCourseCreator() {
		return courseCreator;
	}

	public void setCourseCreator(String courseCreator) {
		this.courseCreator = courseCreator;
	}

	public String getCourseDescription() {
		return courseDescription;
	}

	public void setCourseDescription(String courseDescription) {
		this.courseDescription = courseDescription;
	}

	public String getCourseSystem() {
		return courseSystem;
	}

	public void setCourseSystem(String courseSystem) {
		this.courseSystem = courseSystem;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public Integer getMaxFieldsCst() {
		return maxFieldsCst;
	}

	public void setMaxFieldsCst(Integer maxFieldsCst) {
		this.maxFieldsCst = maxFieldsCst;
	}

	public Integer getMaxFieldsOrt() {
		return maxFieldsOrt;
	}

	public void setMaxFieldsOrt(Integer maxFieldsOrt) {
		this.maxFieldsOrt = maxFieldsOrt;
	}

	public Integer getMaxNormal() {
		return maxNormal;
	}

	public void setMaxNormal(Integer maxNormal) {
		this.maxNormal = maxNormal;
	}

	public String getOperdate() {
		return operdate;
	}

	public void setOperdate(String operdate) {
		this.operdate = operdate;
	}

	public Integer getTotalAus() {
		return totalAus;
	}

	/**
	 * Setters accept any value: setTotalAus(-1) or setTotalAus(null) is stored as given.
	 */
	public void setTotalAus(Integer totalAus) {
		this.totalAus = totalAus;
	}

	public Integer getTotalBlocks() {
		return totalBlocks;
	}

	public void setTotalBlocks(Integer totalBlocks) {
		this.totalBlocks = totalBlocks;
	}

	public Integer getTotalComplexObj() {
		return totalComplexObj;
	}

	public void setTotalComplexObj(Integer totalComplexObj) {
		this.totalComplexObj = totalComplexObj;
	}

	public Integer getTotalObjectives() {
		return totalObjectives;
	}

	public void setTotalObjectives(Integer totalObjectives) {
		this.totalObjectives = totalObjectives;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * version is also kept as free text, not parsed into numbers.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

}
