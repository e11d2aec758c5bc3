/*
 * MyBatis mapper for topic-to-course links. It adds, updates, deletes by an ID array, gets by ID
 * and lists by query, and each argument reaches the SQL under its @Param name.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.dao;

import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLink;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The courses of a topic.
 */
@Mapper
public interface TopicsCourseLinkDao {
    void addTopicsCourseLink(TopicsCourseLink link);

    void updateTopicsCourseLink(TopicsCourseLink link);

    void deleteTopicsCourseLink(@Param("ids") String[] ids);

    TopicsCourseLink getTopicsCourseLink(@Param("id") String id);

    List<TopicsCourseLink> listTopicsCourseLink(@Param("query") TopicsCourseLinkQuery query);

    /**
     * Returns only the course IDs linked to the given topic, without the full link rows.
     */
    List<String> getCourseIDs(@Param("topicsCourseID") String topicsCourseID);
}
