/*
 * Manages the links between a topic and its courses and builds course views for one topic. Link
 * records are stored through TopicsCourseLinkDao. The two list methods first read the topic's
 * course IDs, then fetch one page of those courses from the remote course client, then stamp each
 * course with the ID of its link record. getCourseHour sums hours and durations over all of the
 * topic's courses for one user.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service.impl;

import com.belvefen.pd.elearning.course.topics.topicscourse.dao.TopicsCourseLinkDao;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseFeignClientTopics;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModelData;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.ListCourseResultModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLink;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkService;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.PcCourseModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TopicsCourseLinkServiceImpl implements TopicsCourseLinkService {
	@Autowired
	private CourseFeignClientTopics courseFeignClient;
	@Autowired
	private TopicsCourseLinkDao topicsCourseLinkDao;
	
	@Autowired
	private CourseService courseService;

	@Override
	public void addTopicsCourseLink(TopicsCourseLink topicsCourseLink) {
		topicsCourseLinkDao.addTopicsCourseLink(topicsCourseLink);
	}

	@Override
	public void updateTopicsCourseLink(TopicsCourseLink topicsCourseLink) {
		topicsCourseLinkDao.updateTopicsCourseLink(topicsCourseLink);
	}

	@Override
	public void deleteTopicsCourseLink(String[] ids) {
		topicsCourseLinkDao.deleteTopicsCourseLink(ids);
	}

	@Override
	public TopicsCourseLink getTopicsCourseLink(String id) {
		return topicsCourseLinkDao.getTopicsCourseLink(id);
	}

	@Override
	public List<TopicsCourseLink> listTopicsCourseLink(TopicsCourseLinkQuery query) {
		return topicsCourseLinkDao.listTopicsCourseLink(query);
	}

	@Override
	public List<String> getCourseIDs(String topicsCourseID) {
		return topicsCourseLinkDao.getCourseIDs(topicsCourseID);
	}

	/**
	 * Returns an empty CourseQuery when the query has no topic ID or the topic has no linked
	 * courses, so the remote client is never called with an empty ID array. Paging is left to the
	 * remote client, which receives the page number and size as given.
	 */
	@Override
	public CourseQuery<CourseModel> listCourse(CourseQuery query) {
		CourseQuery<CourseModel> resultList = new CourseQuery<>();
		if(query.getTopicsCourseID() != null) {
			List<String> courseIds = topicsCourseLinkDao.getCourseIDs(query.getTopicsCourseID());
			if(!courseIds.isEmpty()) {
				ListCourseResultModel result = courseFeignClient.listCourse(courseIds.toArray(new String[courseIds.size()]),query.getCurrentPage(),query.getPageSize());
				resultList = result.getData();
				List<CourseModel> courseList = resultList.getResultList();
				// Link records are loaded only for the topic's course IDs, not for every link.
				// Each course on the page is then matched by course ID. If no link matches, the
				// course gets the link ID of a freshly built TopicsCourseLink.
				if(!courseList.isEmpty()) {
					TopicsCourseLinkQuery linkQuery = new TopicsCourseLinkQuery();
					linkQuery.setSearchTopicsCourseID(query.getTopicsCourseID());
					linkQuery.setSearchCourseIds(courseIds.toArray(new String[courseIds.size()]));
					List<TopicsCourseLink> topicsList = topicsCourseLinkDao.listTopicsCourseLink(linkQuery);
					courseList.stream().forEach(course->{
						Optional<TopicsCourseLink> optional = topicsList.stream().filter(item->item.getCourseID().equals(course.getCourseID())).findFirst();
						course.setTopicsCourseLinkId(optional.orElse(new TopicsCourseLink()).getTopicsCourseLinkID());
					});
				}
			}			
		}
		return resultList;
	}

	@Override
	public CourseQuery<CourseModel> listCourseByPortal(CourseQuery query) {
		CourseQuery<CourseModel> resultList = new CourseQuery<>();
		if(query.getTopicsCourseID() != null) {
			List<String> courseIds = topicsCourseLinkDao.getCourseIDs(query.getTopicsCourseID());
			if(!courseIds.isEmpty()) {
				ListCourseResultModel result = courseFeignClient.listCourseByPortal(courseIds.toArray(new String[courseIds.size()]),query.getQueryUserID(),query.getCurrentPage(),query.getPageSize());
				resultList = result.getData();
				List<CourseModel> courseList = resultList.getResultList();
				// CourseService.getCourseDetails is called once per course on the page, so a page
				// of 10 courses costs 10 extra lookups. Only courseware and user count are copied
				// from each result.
				if(!courseList.isEmpty()) {	
					for (CourseModel courseModel : courseList) {
						PcCourseModel courseDetails = courseService.getCourseDetails(courseModel.getCourseID(),query.getQueryUserID(),1);
						courseModel.setCourseware(courseDetails.getCourseware());
						courseModel.setUserNum(courseDetails.getUserNum());
					}
					
					TopicsCourseLinkQuery linkQuery = new TopicsCourseLinkQuery();
					linkQuery.setSearchTopicsCourseID(query.getTopicsCourseID());
					linkQuery.setSearchCourseIds(courseIds.toArray(new String[courseIds.size()]));
					List<TopicsCourseLink> topicsList = topicsCourseLinkDao.listTopicsCourseLink(linkQuery);
					// This matching works like listCourse. It runs after the detail loop, and each
					// course keeps the first link whose course ID equals its own.
					courseList.stream().forEach(course->{
						Optional<TopicsCourseLink> optional = topicsList.stream().filter(item->item.getCourseID().equals(course.getCourseID())).findFirst();
						course.setTopicsCourseLinkId(optional.orElse(new TopicsCourseLink()).getTopicsCourseLinkID());
					});
				}
			}			
		}
		return resultList;
	}

	@Override
	public CourseModel getCourseHour(String topicsCourseID, String userId) {
		// All four totals start at zero so the running sums below can add to them without null
		// checks. The same zeros are returned when the topic is missing or has no courses.
		CourseModel cm = new CourseModel();
		cm.setCourseDurationNum(0L);
		cm.setStudyTimeNum(0L);
		cm.setLearningHourNum(new BigDecimal(0));
		cm.setStudyLearningHourNum(new BigDecimal(0));
		if(topicsCourseID != null) {
			List<String> courseIds = topicsCourseLinkDao.getCourseIDs(topicsCourseID);
			if(!courseIds.isEmpty()) {
				// Only the first linked course ID is recorded, as a representative of the topic.
				cm.setCourseID(courseIds.get(0));
				CourseModelData result = courseFeignClient.listUserCourseDetailByPortal(userId,courseIds.toArray(new String[courseIds.size()]));
				List<CourseModel> courseList = result.getData();
				if(!courseList.isEmpty()) {
					courseList.stream().forEach(course->{
						// A course with no duration is skipped entirely, including its learning
						// hours, so the totals count only courses that have a duration.
						if(course.getCourseDuration() != null){
							if(course.getLearningHour() != null) {
								cm.setLearningHourNum(cm.getLearningHourNum().add(course.getLearningHour()));
							}
							if(course.getStudyLearningHour() != null) {
								cm.setStudyLearningHourNum(cm.getStudyLearningHourNum().add(course.getStudyLearningHour()));
							}
							cm.setCourseDurationNum(course.getCourseDuration()+cm.getCourseDurationNum());
							if(course.getLearningProgress() != null) {
								// studied time is estimated as progress times course duration
								Double duration = course.getLearningProgress().doubleValue() * course.getCourseDuration().longValue();							
								// The product is cut toward zero before it is added. For example,
								// progress 0.335 on a 100-unit course gives 33.5, which adds 33.
								cm.setStudyTimeNum(duration.longValue() + cm.getStudyTimeNum());
							}			
						}
					});					
				}
			}			
		}
		return cm;
	}

}
