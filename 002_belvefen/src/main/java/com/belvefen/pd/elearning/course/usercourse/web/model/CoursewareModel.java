/*
 * Plain data holder for one courseware entry: its IDs, display name, type, duration, source and
 * courseware locations, an IE7 compatibility flag and the owning chapter ID, all read and written
 * through getters and setters. The class carries @I18n, and coursewareName carries a @Text
 * mapping, which marks the name for the locale text handling of the annotation library.
 */
package com.belvefen.pd.elearning.course.usercourse.web.model;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;

@I18n
public class CoursewareModel {
	private String coursewareID;
	//视频课件ID
	private String vodCoursewareID;
	@Text(configs =@Config(key="chapterID",table="Course",column="chapterName"))
	private String coursewareName;
	
	private Integer coursewareType;
	private Long coursewareDuration;
	
	private String sourceLocation;
	
	private Integer compatibleIe7;
	
	private String linkCoursewareID;
	
	private String coursewareLocation;
	
	private String chapterID;

	public String getVodCoursewareID() {
		return vodCoursewareID;
	}

	public void setVodCoursewareID(String vodCoursewareID) {
		this.vodCoursewareID = vodCoursewareID;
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

	public String getCoursewareID() {
		return coursewareID;
	}

	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}

	/**
	 * When a user opens a courseware for the first time, addFlow in UserLearningFlowServiceImpl
	 * copies this name, together with coursewareType, into the new learning detail.
	 */
	public String getCoursewareName() {
		return coursewareName;
	}

	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}

	public Integer getCoursewareType() {
		return coursewareType;
	}

	public void setCoursewareType(Integer coursewareType) {
		this.coursewareType = coursewareType;
	}

	public Long getCoursewareDuration() {
		return coursewareDuration;
	}

	public void setCoursewareDuration(Long coursewareDuration) {
		this.coursewareDuration = coursewareDuration;
	}

	public String getSourceLocation() {
		return sourceLocation;
	}

	public void setSourceLocation(String sourceLocation) {
		this.sourceLocation = sourceLocation;
	}

	public String getCoursewareLocation() {
		return coursewareLocation;
	}

	public void setCoursewareLocation(String coursewareLocation) {
		this.coursewareLocation = coursewareLocation;
	}

	public String getChapterID() {
		return chapterID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

}
