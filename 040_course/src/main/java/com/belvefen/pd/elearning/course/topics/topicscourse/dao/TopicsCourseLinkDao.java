package com.belvefen.pd.elearning.course.topics.topicscourse.dao;

import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLink;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkQuery;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import java.util.*;

@Mapper
public interface TopicsCourseLinkDao {
    List<String> getCourseIDs(String p0);
    List<TopicsCourseLink> listTopicsCourseLink(TopicsCourseLinkQuery p0);
    void addTopicsCourseLink(TopicsCourseLink p0);
    void deleteTopicsCourseLink(String[] p0);
    TopicsCourseLink getTopicsCourseLink(String p0);
    void updateTopicsCourseLink(TopicsCourseLink p0);
}
