/*
 * Declares topic operations: add, update, delete, fetch, a portal fetch that also takes a user ID,
 * and paged listing. It also covers bulk publish-state and sync-flag updates over arrays of IDs,
 * moving a topic to a target row, and listing comments across topic courses.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateInfo;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TopicsCourseService{
	
	/**
	 *  添加.
	 * @param topicsCourse
	 */
	void addTopicsCourse(TopicsCourse topicsCourse);
	
	/**
	 * 修改
	 * @param topicsCourse
	 */
	void updateTopicsCourse(TopicsCourse topicsCourse);
	
	/**
	 * 删除
	 * @param topicsCourseIDs
	 */
	void deleteTopicsCourse(String[] topicsCourseIDs);
	
	/**
	 * 查询
	 * @param topicsCourseID
	 * @return
	 */
	TopicsCourse getTopicsCourse(String topicsCourseID);

    /**
     * 查询
     * @param topicsCourseID
     * @return
     */
    TopicsCourse getTopicsCourseByPortal(String topicsCourseID,String userID);

	/**
	 * 分页查询数据
	 * @param query
	 * @return
	 */
	List<TopicsCourse> listTopicsCourse(TopicsCourseQuery query);

    int updatePublishState(@Param("publishStatus")Integer publishStatus,@Param("ids")String[] ids);

	void moveToRow(String topicsCourseID, int targetRow,String[] queryTopicsCourseIDs);

    //查看专题课程的总评论次数
    EvaluateQuery<EvaluateInfo> listTopicsEvaluate(EvaluateQuery evaluateQuery);

    /**
     * The isSyn value is meant to be one of the IS_SYN codes in TopicsCourse and is applied to
     * every ID in the array.
     */
    void updateIsSyn(Integer isSyn,String[] topicsIDs);
}
