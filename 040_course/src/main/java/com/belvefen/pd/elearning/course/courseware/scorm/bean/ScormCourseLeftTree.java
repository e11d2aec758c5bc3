/*
 * Mutable tree node: each node carries display data (title, URL, level, identifier, lesson status,
 * SCO type) and a list of child nodes of the same type, so a whole tree is walked from its root
 * through getSubNode.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.List;

public class ScormCourseLeftTree {
	private String title;
	private String url;
	private Integer theLevel;
	private String scormIdentifier;
	/**
	 * Children of this node; null until setSubNode is called, and the setter keeps the caller's
	 * list itself, so later edits to that list show up here.
	 */
	private List<ScormCourseLeftTree> subNode;
	private String lessonStatus;
	private String scoType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<ScormCourseLeftTree> getSubNode() {
		return subNode;
	}

	public void setSubNode(List<ScormCourseLeftTree> subNode) {
		this.subNode = subNode;
	}

	public Integer getTheLevel() {
		return theLevel;
	}

	public void setTheLevel(Integer theLevel) {
		this.theLevel = theLevel;
	}

	public String getScormIdentifier() {
		return scormIdentifier;
	}

	public void setScormIdentifier(String scormIdentifier) {
		this.scormIdentifier = scormIdentifier;
	}

	public String getLessonStatus() {
		return lessonStatus;
	}

	public void setLessonStatus(String lessonStatus) {
		this.lessonStatus = lessonStatus;
	}

	public String getScoType() {
		return scoType;
	}

	public void setScoType(String scoType) {
		this.scoType = scoType;
	}

}
