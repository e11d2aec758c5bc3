/*
 * Declares operations on topic-course links: add, update, delete by an array of IDs, fetch one,
 * and list through a link query. It also declares lookups that reach course data through a topic's
 * linked courses. Those course methods take and return the client-side CourseQuery and CourseModel
 * types rather than the link entity.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TopicsCourseLinkService{
	
	/**
	 *  添加.
	 * @param topicsCourseLink
	 */
	void addTopicsCourseLink(TopicsCourseLink topicsCourseLink);

	/**
	 * 修改
	 * @param topicsCourseLink
	 */
	void updateTopicsCourseLink(TopicsCourseLink topicsCourseLink);
	
	/**
	 * 删除
	 * @param topicsCourseLinkIDs
	 */
	void deleteTopicsCourseLink(String[] topicsCourseLinkIDs);
	
	/**
	 * 查询
	 * @param topicsCourseLinkID
	 * @return
	 */
	TopicsCourseLink getTopicsCourseLink(String topicsCourseLinkID);
	
	/**
	 * 分页查询数据
	 * @param query
	 * @return
	 */
	List<TopicsCourseLink> listTopicsCourseLink(TopicsCourseLinkQuery query);

	//通过专题ID查询关联的课程id
	List<String> getCourseIDs(@Param("topicsCourseID")String topicsCourseID);


	/**
	 * Returns the query typed with CourseModel; at this level it differs from listCourseByPortal
	 * only in name.
	 */
	CourseQuery<CourseModel> listCourse(CourseQuery query);

	CourseQuery<CourseModel> listCourseByPortal(CourseQuery query);

    /**
     * Course IDs arrive here as one String, not an array, together with a user ID.
     */
    CourseModel getCourseHour(String courseIDs,String userId);
}
