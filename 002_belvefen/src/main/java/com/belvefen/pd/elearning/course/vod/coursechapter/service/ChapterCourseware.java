/*
 * Holds one chapter's link to its courseware, with an optional high-definition courseware ID
 * beside the standard one, as a plain bean for the mapper's chapter-courseware calls.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service;

/**
 * 课程章节『课件』关系
 */
public class ChapterCourseware {
	
	private String		chapterID;				//主键
	private String		coursewareID;			//课件ID
	//高清版课件id
	private String highCoursewareID;

	public String getHighCoursewareID() {
		return highCoursewareID;
	}

	public void setHighCoursewareID(String highCoursewareID) {
		this.highCoursewareID = highCoursewareID;
	}

	public String getChapterID() {
		return chapterID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public String getCoursewareID() {
		return coursewareID;
	}

	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}
}
