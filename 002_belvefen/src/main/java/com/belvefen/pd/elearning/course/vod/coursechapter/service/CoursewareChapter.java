/*
 * Extends a chapter with its courseware's name, duration, type and high-definition ID, for views
 * that show a chapter together with its courseware. It redeclares coursewareID and overrides its
 * accessors, so a value set through this class sits in the subclass field and the inherited field
 * is left untouched.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service;

/**
 * 课程章节带课件
 */
public class CoursewareChapter extends CourseChapter {
	private String	coursewareID;		//课件ID
	//高清版课件id
	private String	highCoursewareID;

	public String getHighCoursewareID() {
		return highCoursewareID;
	}

	public void setHighCoursewareID(String highCoursewareID) {
		this.highCoursewareID = highCoursewareID;
	}

	@Override
	public String getCoursewareID() {
		return coursewareID;
	}

	@Override
	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}

	private String 	coursewareName;		//课件名称
	private Long    coursewareDuration;	//课件时长
	private Integer	coursewareType;		//课件类型
	
	public String getCoursewareName() {
		return coursewareName;
	}

	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}

	public Long getCoursewareDuration() {
		return coursewareDuration;
	}

	public void setCoursewareDuration(Long coursewareDuration) {
		this.coursewareDuration = coursewareDuration;
	}

	public Integer getCoursewareType() {
		// A null type is replaced by 0 and stored, so the getter never returns null but writes to
		// the object the first time it is read.
		if (coursewareType == null) {
			coursewareType = 0;	
		}
		return coursewareType;
	}

	public void setCoursewareType(Integer coursewareType) {
		this.coursewareType = coursewareType;
	}
	
}
