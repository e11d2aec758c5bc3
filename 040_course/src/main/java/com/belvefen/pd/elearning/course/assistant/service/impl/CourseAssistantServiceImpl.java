/*
 * Repairs stored course data from the records beneath it. fixCourseLearningDuration resets each
 * course's duration to the sum of its courseware chapter durations. fixUserLearningProcess
 * rebuilds per-courseware learning details and overall course progress from aggregated
 * learning-flow totals. Both load courses with their chapters, narrowed to the given course IDs
 * when any are passed, and blank user, courseware or course filters are turned into null before
 * the DAO queries. The two private helpers supply chapter-duration sums, and each change is
 * written through the DAOs one row at a time.
 */
package com.belvefen.pd.elearning.course.assistant.service.impl;

import com.belvefen.pd.elearning.course.assistant.service.CourseAssistantService;
import com.belvefen.pd.elearning.course.learningdetail.dao.UserLearningDetailDao;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.usercourse.dao.UserCourseDao;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.userlearningflow.dao.UserLearningFlowDao;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowTotal;
import com.belvefen.pd.elearning.course.vod.course.dao.CourseDao;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CoursewareChapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseAssistantServiceImpl implements CourseAssistantService{
	Log logger = LogFactory.getLog(getClass());
	
	@Autowired
	private CourseDao courseDao;
	@Autowired
	private UserCourseDao userCourseDao;
	@Autowired
	private UserLearningFlowDao userLearningFlowDao;
	@Autowired
	private UserLearningDetailDao learningDetailDao;
	
	@Override
	public void fixCourseLearningDuration(String[] courseIDs) {
		CourseQuery<CourseModel> courseQuery = new CourseQuery<>();
		courseQuery.setPageSize(-1);
		// With null or empty IDs no course filter is set, so every course the query returns is
		// checked.
		if(courseIDs != null &&  courseIDs.length != 0) {
			courseQuery.setQueryCourseIDs(courseIDs);
		}
		List<Course> courseList = courseDao.listCourseWithChapter(courseQuery);
		courseList.stream().forEach(course -> {
			long calculateCourseDuration = calculateCourseDuration(course.getCoursewareChapters());
			// A null stored duration always counts as different and gets filled in; e.g. chapters
			// of 600 and 900 give 1500, so a stored 1200 is overwritten while a stored 1500 is
			// only logged.
			if(course.getCourseDuration() != null && course.getCourseDuration() == calculateCourseDuration) {
				logger.info("课程："+course.getCourseName()+"，时长与实际课件时长汇总一致");
			}else {
				course.setCourseDuration(calculateCourseDuration);
				courseDao.updateCourse(course);
				logger.info("课程："+course.getCourseName()+"，时长与实际课件时长汇总不一致，更新时长为："+calculateCourseDuration);
			}
		});
		
	}
	
	@Override
	public void fixUserLearningProcess(String userID, String[] courseIDs,String coursewareID) {
		// Blank user and courseware IDs become null, as does an empty course ID array, so none of
		// them are passed on as filters.
		String[] userIDs = (userID != null && !"".equals(userID)) ?  new String[] {userID} : null;
		String[] coursewareIDs = (coursewareID != null && !"".equals(coursewareID)) ?  new String[] {coursewareID} : null;
		courseIDs = (courseIDs != null &&  courseIDs.length != 0) ? courseIDs : null;
		//获取用户课程数据
		List<UserCourse> userCourseList = userCourseDao.getUserCourseWithLearningDetail(userIDs, courseIDs);
		if(userCourseList != null) {
			//获取用户课件流水
			List<UserLearningFlowTotal> flowList = userLearningFlowDao.getUserLearningFlowTotal(userIDs, courseIDs, coursewareIDs,null,null);
			// With no flow totals nothing is changed.
			if(flowList != null && !flowList.isEmpty()) {
				//获取课件
				CourseQuery<CourseModel> courseQuery = new CourseQuery<>();
				courseQuery.setPageSize(-1);
				if(courseIDs != null &&  courseIDs.length != 0) {
					courseQuery.setQueryCourseIDs(courseIDs);
				}
				List<Course> courseList = courseDao.listCourseWithChapter(courseQuery);
				Map<String,List<UserLearningFlowTotal>> flowMap = new HashMap<>();
				//组成课件流水map
				flowList.stream().forEach(flow -> {
					// Flows are grouped under keys such as "u1_c1_2" (user, course, source type).
					// The same key is rebuilt for each user course, so a user course sees only
					// flows from its own source type.
					String k = flow.getUserID()+"_"+flow.getCourseID()+"_"+flow.getSourceType();
					List<UserLearningFlowTotal> list = flowMap.get(k);
					if(list == null || list.isEmpty()) list = new ArrayList<>();
					list.add(flow);
					flowMap.put(k, list);
				});
				//根据课件流水和课程课件更新课程学习数据表，课件学习明细表
				userCourseList.stream().forEach(uc -> {
					String k = uc.getUserID()+"_"+uc.getCourseID()+"_"+uc.getSourceType();
					List<UserLearningFlowTotal> list = flowMap.get(k);
					List<UserLearningDetail> learningDetails = uc.getLearningDetails();
					if((learningDetails !=null && !learningDetails.isEmpty()) && list != null && !list.isEmpty()) {
						logger.info(">>开始更新用户'"+uc.getUserName()+"'的课程数据,课程ID为:"+uc.getCourseID());
						long totalLearningDuration = 0;
						for (UserLearningDetail uld :learningDetails){
							// Only the first flow total for this courseware is used.
							Optional<UserLearningFlowTotal> f = list.stream().filter(flow -> flow.getCoursewareID().equals(uld.getCoursewareID())).findFirst();
							if(f.isPresent()) {
								UserLearningFlowTotal flow = f.get();
								Long acturalLearningDuration = flow.getTotalDuration();
								Long cwDuration = getCoursewareDuration(courseList,uc.getCourseID(), uld.getCoursewareID());
								
								long learningDuration = 0;
								double learningProgress = 0.0d;
								// Learned time is capped at the courseware's length: 900 s of flow
								// on a 600 s courseware counts as 600 with progress 1.0, and 300 s
								// gives 0.5. A courseware missing from the course, or with zero
								// duration, gets 0 duration and 0.0 progress written, and its last
								// learning date is left unchanged.
								if(cwDuration != null && cwDuration.intValue() != 0) {
									learningDuration = (acturalLearningDuration > cwDuration) ? cwDuration : acturalLearningDuration;
									totalLearningDuration+=learningDuration;
									// Rounded half-up to two places, e.g. 200/600 gives 0.33.
									learningProgress = new BigDecimal((double)learningDuration/(double)cwDuration).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
									uld.setLastLearningDate(new Date(flow.getLastExitTimeStamp()));
								}
								uld.setLearningDuration(learningDuration);
								uld.setLearningProgress(learningProgress);
								learningDetailDao.updateUserLearningDetail(uld);
								logger.info("课件："+uld.getCoursewareName()+"，更新时长为："+uld.getLearningDuration()+"，更新进度为："+uld.getLearningProgress());
							}
						}
						// Course progress divides the summed capped durations by the total of all
						// chapters, so coursewares without a detail row or flow count as
						// unlearned; e.g. 600 learned of 1500 gives 0.4.
						Long courseDuration = getCoursewareDuration(courseList,uc.getCourseID(), null);
						// A course not found, or with a zero total, is only logged and its
						// progress is left untouched.
						if(courseDuration != null && courseDuration.intValue() != 0) {
							double totalLearningProcess = new BigDecimal((double)totalLearningDuration/(double)courseDuration).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
							uc.setLearningProgress(totalLearningProcess);
							userCourseDao.updateUserCourse(uc);
							logger.info("用户'"+uc.getUserName()+"'的课程数据,课程ID为:"+uc.getCourseID()+"，更新课程进度为："+totalLearningProcess);
						}else {
							logger.info("用户'"+uc.getUserName()+"'的课程数据,课程ID为:"+uc.getCourseID()+"，对应课件总学时异常！");
						}
						
					} 
				});
			}
		}
	}

	/**
	 * A null or empty chapter list yields 0.
	 */
	private long calculateCourseDuration(List<CoursewareChapter> coursewareChapters) {
		long courseDuration = 0;
		if(coursewareChapters != null && !coursewareChapters.isEmpty()) {
			return coursewareChapters.stream().mapToLong(CoursewareChapter::getCoursewareDuration).sum();
		}
		return courseDuration;
	}
	
	/**
	 * Returns null when courseID is not in the list, and 0 when a courseware ID is given but no
	 * chapter matches. Otherwise it returns the summed duration of the matching chapter, or of all
	 * chapters when no courseware ID is given.
	 */
	private Long getCoursewareDuration(List<Course> courseList,String courseID,String coursewareID) {
		Optional<Course> cc = courseList.stream().filter(c -> c.getCourseID().equals(courseID)).findFirst();
		if(cc.isPresent()) {
			if(coursewareID != null && !"".equals(coursewareID)) {
				return cc.get().getCoursewareChapters().stream().filter(cw -> cw.getCoursewareID().equals(coursewareID)).mapToLong(CoursewareChapter::getCoursewareDuration).sum();
			}else {
				return cc.get().getCoursewareChapters().stream().mapToLong(CoursewareChapter::getCoursewareDuration).sum();
			}
		}
		return null;
	}

	

}
