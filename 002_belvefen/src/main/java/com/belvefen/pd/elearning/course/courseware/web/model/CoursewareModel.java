/*
 * Carries courseware data for the web layer by wrapping a Courseware instance and exposing its
 * properties through getters and setters that read and write straight through to it. A second
 * group of properties is kept only in this model's own fields and is never passed to the wrapped
 * object: page count, per-page duration, the compatibleIe7 and link ID pairs, parent, chapter and
 * the two location strings. The wrapped instance is created in the constructor and never
 * reassigned. Delegated properties can therefore be set in any order, and the delegating accessors
 * never see a null courseware.
 */
package com.belvefen.pd.elearning.course.courseware.web.model;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;

import java.util.Date;

@I18n
public class CoursewareModel {
	
	/**
	 * Backing store for every delegated property; it is private and has no setter, so the instance
	 * made in the constructor is the only one this model ever uses.
	 */
	private Courseware courseware;
	/**
	 * Held only here: no code in this class passes pageNum or perPageDuration to the Courseware,
	 * so they are not visible on the wrapped object.
	 */
	private Integer pageNum;
	private Long perPageDuration;
	/**
	 * Integer flags rather than booleans, so null (never set) stays distinct from any numeric
	 * value; the aicc-prefixed fields below keep a parallel set under their own names.
	 */
	private Integer compatibleIe7;
	private String linkCoursewareID;
	private Integer aiccCompatibleIe7;
	private String aiccLinkCoursewareID;
	private String aiccCoursewareLocation;
	private String parentID;
	private String coursewareLocation;
	private String chapterID;

	/**
	 * Creates the wrapped Courseware eagerly, because none of the delegating accessors checks for
	 * null and each would otherwise throw a NullPointerException.
	 */
	public CoursewareModel() {
		this.courseware = new Courseware();
	}
	public String getChapterID() {
		return chapterID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public String getAiccCoursewareLocation() {
		return aiccCoursewareLocation;
	}

	public void setAiccCoursewareLocation(String aiccCoursewareLocation) {
		this.aiccCoursewareLocation = aiccCoursewareLocation;
	}

	public String getCoursewareLocation() {
		return coursewareLocation;
	}

	public void setCoursewareLocation(String coursewareLocation) {
		this.coursewareLocation = coursewareLocation;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	/**
	 * From here down to setCreateDate, each accessor forwards to the wrapped Courseware, so its
	 * stored value and null handling come from that class.
	 */
	public String getVodCoursewareID() {
		return courseware.getVodCoursewareID();
	}
	public void setVodCoursewareID(String vodCoursewareID) {
		courseware.setVodCoursewareID(vodCoursewareID);
	}
	public String getCoursewareName() {
		return courseware.getCoursewareName();
	}
	/**
	 * The config names this model's own chapterID property as its key, with table Course and
	 * column chapterName; renaming chapterID means updating this annotation too.
	 */
	@Text(configs = @Config(key = "chapterID",table = "Course",column = "chapterName"))
	public void setCoursewareName(String coursewareName) {
		courseware.setCoursewareName(coursewareName);
	}
	public Integer getCoursewareType() {
		return courseware.getCoursewareType();
	}
	public void setCoursewareType(Integer coursewareType) {
		courseware.setCoursewareType(coursewareType);
	}
	public Double getSourceSize() {
		return courseware.getSourceSize();
	}
	public void setSourceSize(Double sourceSize) {
		courseware.setSourceSize(sourceSize);
	}
	public Long getCoursewareDuration() {
		return courseware.getCoursewareDuration();
	}
	public void setCoursewareDuration(Long coursewareDuration) {
		courseware.setCoursewareDuration(coursewareDuration);
	}
	public Long getSuggestDuration() {
		return courseware.getSuggestDuration();
	}
	public void setSuggestDuration(Long suggestDuration) {
		courseware.setSuggestDuration(suggestDuration);
	}
	public String getSourceFmt() {
		return courseware.getSourceFmt();
	}
	public void setSourceFmt(String sourceFmt) {
		courseware.setSourceFmt(sourceFmt);
	}
	public String getSourceLocation() {
		return courseware.getSourceLocation();
	}
	public void setSourceLocation(String sourceLocation) {
		courseware.setSourceLocation(sourceLocation);
	}
	public String getSourceFileMd5() {
		return courseware.getSourceFileMd5();
	}
	public void setSourceFileMd5(String sourceFileMd5) {
		courseware.setSourceFileMd5(sourceFileMd5);
	}
	public Integer getIsTransform() {
		return courseware.getIsTransform();
	}
	public void setIsTransform(Integer isTransform) {
		courseware.setIsTransform(isTransform);
	}
	public Double getTargetSize() {
		return courseware.getTargetSize();
	}
	public void setTargetSize(Double targetSize) {
		courseware.setTargetSize(targetSize);
	}
	public String getTargetFmt() {
		return courseware.getTargetFmt();
	}
	public void setTargetFmt(String targetFmt) {
		courseware.setTargetFmt(targetFmt);
	}
	public String getTargetLocation() {
		return courseware.getTargetLocation();
	}
	public void setTargetLocation(String targetLocation) {
		courseware.setTargetLocation(targetLocation);
	}
	public String getCoursewareFirm() {
		return courseware.getCoursewareFirm();
	}
	public void setCoursewareFirm(String coursewareFirm) {
		courseware.setCoursewareFirm(coursewareFirm);
	}
	public Date getMakeDate() {
		return courseware.getMakeDate();
	}
	public void setMakeDate(Date makeDate) {
		courseware.setMakeDate(makeDate);
	}
	public Integer getIsEnable() {
		return courseware.getIsEnable();
	}
	public void setIsEnable(Integer isEnable) {
		courseware.setIsEnable(isEnable);
	}
	public Integer getState() {
		return courseware.getState();
	}
	public void setState(Integer state) {
		courseware.setState(state);
	}
	public String getCreateUser() {
		return courseware.getCreateUser();
	}
	public void setCreateUser(String createUser) {
		courseware.setCreateUser(createUser);
	}
	public Date getCreateDate() {
		return courseware.getCreateDate();
	}
	public void setCreateDate(Date createDate) {
		courseware.setCreateDate(createDate);
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public Long getPerPageDuration() {
		return perPageDuration;
	}
	public void setPerPageDuration(Long perPageDuration) {
		this.perPageDuration = perPageDuration;
	}
	public Integer getCompatibleIe7() {
		return compatibleIe7;
	}
	public void setCompatibleIe7(Integer compatibleIe7) {
		this.compatibleIe7 = compatibleIe7;
	}
	public String getLinkCoursewareID() {
		return linkCoursewareID;
	}
	public void setLinkCoursewareID(String linkCoursewareID) {
		this.linkCoursewareID = linkCoursewareID;
	}
	public Integer getAiccCompatibleIe7() {
		return aiccCompatibleIe7;
	}
	public void setAiccCompatibleIe7(Integer aiccCompatibleIe7) {
		this.aiccCompatibleIe7 = aiccCompatibleIe7;
	}
	public String getAiccLinkCoursewareID() {
		return aiccLinkCoursewareID;
	}
	public void setAiccLinkCoursewareID(String aiccLinkCoursewareID) {
		this.aiccLinkCoursewareID = aiccLinkCoursewareID;
	}
}
