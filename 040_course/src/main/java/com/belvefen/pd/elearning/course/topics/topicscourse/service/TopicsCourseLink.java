/*
 * Represents one link row joining a topic to a course: the link's own ID plus the topic ID and
 * course ID it connects. It is a plain bean with setters and getters only.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

public class TopicsCourseLink {
	
	//ID
	private String topicsCourseLinkID;
	//专题id
	private String topicsCourseID;
	//课程id
	private String courseID;
	
	public void setTopicsCourseLinkID(String topicsCourseLinkID) {
		this.topicsCourseLinkID = topicsCourseLinkID;
	}
	
	public String getTopicsCourseLinkID() {
		return topicsCourseLinkID;
	}	
	
	
	public void setTopicsCourseID(String topicsCourseID) {
		this.topicsCourseID = topicsCourseID;
	}
	
	public String getTopicsCourseID() {
		return topicsCourseID;
	}	
	
	
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	
	public String getCourseID() {
		return courseID;
	}	
	
	
}
