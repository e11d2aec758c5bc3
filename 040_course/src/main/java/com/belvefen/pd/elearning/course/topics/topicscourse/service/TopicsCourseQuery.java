/*
 * Collects filters for listing topics on top of the paging and result fields of Query: name,
 * publish status, creator, enable flag, study requirement and a set of topic IDs.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

import com.belvefen.kcloud.core.service.Query;

public class TopicsCourseQuery extends Query<TopicsCourse>{
//	专题名称
	private String searchTopicsName;
//	发布状态
	private Integer searchPublishStatus;
//	创建人
	private String searchCreateUser;
//	是否启用
	private Integer searchIsEnable;
    //选课要求
    private Integer searchStudyRequirement;

	//专题课程Ids
	private String[] searchTopicsCourseIDs;

    /**
     * The ID array lets one query select several topics, unlike the single-valued filters. The
     * getter returns the same array that the setter stored.
     */
    public String[] getSearchTopicsCourseIDs() {
        return searchTopicsCourseIDs;
    }

    public void setSearchTopicsCourseIDs(String[] searchTopicsCourseIDs) {
        this.searchTopicsCourseIDs = searchTopicsCourseIDs;
    }

    public void setSearchTopicsName(String searchTopicsName) {
		this.searchTopicsName = searchTopicsName;
	}
	
	public String getSearchTopicsName() {
		return searchTopicsName;
	}
	
	/**
	 * Status filters are Integer rather than int, so an unset filter stays null instead of
	 * becoming 0. When they are set, they are meant to carry the 1 or 2 codes from TopicsCourse.
	 */
	public void setSearchPublishStatus(Integer searchPublishStatus) {
		this.searchPublishStatus = searchPublishStatus;
	}
	
	public Integer getSearchPublishStatus() {
		return searchPublishStatus;
	}
	
	public void setSearchCreateUser(String searchCreateUser) {
		this.searchCreateUser = searchCreateUser;
	}
	
	public String getSearchCreateUser() {
		return searchCreateUser;
	}
	
	public void setSearchIsEnable(Integer searchIsEnable) {
		this.searchIsEnable = searchIsEnable;
	}
	
	public Integer getSearchIsEnable() {
		return searchIsEnable;
	}

    /**
     * Matches the Integer studyRequirement field of TopicsCourse.
     */
    public Integer getSearchStudyRequirement() {
        return searchStudyRequirement;
    }

    public void setSearchStudyRequirement(Integer searchStudyRequirement) {
        this.searchStudyRequirement = searchStudyRequirement;
    }
}
