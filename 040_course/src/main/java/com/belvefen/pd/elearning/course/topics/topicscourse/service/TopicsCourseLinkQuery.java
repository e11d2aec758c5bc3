/*
 * Carries filters for looking up topic-course links on top of the paging and result fields
 * inherited from Query: one topic ID and an array of course IDs. The setter stores the passed
 * array itself, so later changes by the caller show through.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

import com.belvefen.kcloud.core.service.Query;

public class TopicsCourseLinkQuery extends Query<TopicsCourseLink>{
	//	专题id
	private String searchTopicsCourseID;
    //课程IDS
    private String[] searchCourseIds;

    public void setSearchTopicsCourseID(String searchTopicsCourseID) {
		this.searchTopicsCourseID = searchTopicsCourseID;
	}
	
	public String getSearchTopicsCourseID() {
		return searchTopicsCourseID;
	}

    public String[] getSearchCourseIds() {
        return searchCourseIds;
    }

    public void setSearchCourseIds(String[] searchCourseIds) {
        this.searchCourseIds = searchCourseIds;
    }
}
