package com.belvefen.pd.elearning.course.topics.topicscourse.dao;

import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourse;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Course topics, kept in one order (orderNum).
 */
@Mapper
public interface TopicsCourseDao {
    void addTopicsCourse(TopicsCourse topicsCourse);

    void updateTopicsCourse(TopicsCourse topicsCourse);

    void deleteTopicsCourse(@Param("ids") String[] ids);

    TopicsCourse getTopicsCourse(@Param("id") String id);

    List<TopicsCourse> listTopicsCourse(@Param("query") TopicsCourseQuery query);

    Integer getMaxOrderNum(@Param("parentID") String parentID);

    Integer getOrderNum(@Param("id") String id);

    /** Moves the topics from row up to (not with) orderNum one place down. */
    void increaseOrderNum(@Param("parentID") String parentID, @Param("from") Integer from, @Param("to") Integer to);

    /** Moves the topics from row up to (with) moveLastRow one place up. */
    void decreaseOrderNum(@Param("parentID") String parentID, @Param("from") Integer from, @Param("to") Integer to);

    void updateOrderNum(@Param("id") String id, @Param("orderNum") Integer orderNum);

    Integer updatePublishState(@Param("publishStatus") Integer publishStatus, @Param("ids") String[] ids);

    void updateIsSyn(@Param("isSyn") Integer isSyn, @Param("ids") String[] ids);
}
