package com.belvefen.pd.elearning.course.topics.topicscourse.dao;

import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourse;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseQuery;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import java.util.*;

@Mapper
public interface TopicsCourseDao {
    Integer getMaxOrderNum(String p0);
    TopicsCourse getTopicsCourse(String p0);
    void addTopicsCourse(TopicsCourse p0);
    void decreaseOrderNum(@Param("p0") String p0, @Param("p1") Integer p1, @Param("p2") Integer p2);
    void deleteTopicsCourse(String[] p0);
    Integer getOrderNum(String p0);
    void increaseOrderNum(@Param("p0") String p0, @Param("p1") Integer p1, @Param("p2") Integer p2);
    List<TopicsCourse> listTopicsCourse(TopicsCourseQuery p0);
    void updateIsSyn(@Param("p0") Integer p0, @Param("p1") String[] p1);
    void updateOrderNum(@Param("p0") String p0, @Param("p1") Integer p1);
    Integer updatePublishState(@Param("p0") Integer p0, @Param("p1") String[] p1);
    void updateTopicsCourse(TopicsCourse p0);
}
