/*
 * Applies one learning-flow record to the stored learning state. handle finds the user course by
 * course, user, source type and source ID, then credits the courseware detail with the new
 * learning time, capped at the courseware duration. The credited seconds are saved as the flow's
 * valid duration and added to the course-level duration and progress. Last, handle sends a
 * learning notice and publishes a LearningEvent through the application context that Spring stores
 * via setApplicationContext. The temp-record methods pass straight through to
 * HandleLearningFlowDao.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service.impl;

import com.belvefen.pd.elearning.course.event.LearningEvent;
import com.belvefen.pd.elearning.course.exception.CustomUserCourseException;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.userlearningflow.dao.HandleLearningFlowDao;
import com.belvefen.pd.elearning.course.userlearningflow.dao.UserLearningFlowDao;
import com.belvefen.pd.elearning.course.userlearningflow.service.HandleLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HandleLearningFlowServiceImpl implements HandleLearningFlowService,ApplicationContextAware{

	@Autowired
	private UserCourseService userCourseService;
	@Autowired
	private UserLearningDetailService userLearningDetailService;
	@Autowired
	private HandleLearningFlowDao handleLearningFlowDao;
	/**
	 * Set by Spring through setApplicationContext before the bean is used; handle needs it to
	 * publish the event.
	 */
	private ApplicationContext applicationContext;
	@Autowired
	private UserLearningFlowDao userLearningFlowDao;
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public void addUserLearningFlowTemp(UserLearningFlowModel userLearningFlowModel){
		handleLearningFlowDao.addUserLearningFlowTemp(userLearningFlowModel);
	}
	
	@Override
	public int delUserLearningFlowTemp(String[] ids) {
		return handleLearningFlowDao.delUserLearningFlowTemp(ids);
	}

	@Override
	public List<UserLearningFlowModel> listUserLearningFlowTemp(UserLearningFlowQuery<UserLearningFlowModel> query) {
		return handleLearningFlowDao.listUserLearningFlowTemp(query);
	}
	
	/**
	 * One transaction covers the detail update, the flow valid-duration update, the course
	 * progress update and both event sends.
	 */
	@Transactional
	@Override
	public void handle(UserLearningFlowModel userLearningFlowModel) throws Exception{
		String courseID = userLearningFlowModel.getCourseID();
		String coursewareID = userLearningFlowModel.getCoursewareID();
		String userID = userLearningFlowModel.getUserID();
		Integer sourceType = userLearningFlowModel.getSourceType();
		String sourceID = userLearningFlowModel.getSourceID();
		Integer terminal = userLearningFlowModel.getTerminal();
		String currentLoginID = userLearningFlowModel.getCurrentLoginID();
		UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setSearchCourseID(courseID);
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchSourceType(sourceType);
		userCourseQuery.setSearchSourceID(sourceID);
		List<UserCourse> listUserCourse = userCourseService.listUserCourse(userCourseQuery);
		// A flow can only be applied to an existing user course; when several match, only the
		// first is used.
		if(listUserCourse.isEmpty()){
			throw new CustomUserCourseException("流水记录异常，用户课程未关联！");
		}
		UserCourse userCourse = listUserCourse.get(0);
		// The flow's exit timestamp becomes the detail's last learning date. A null return means
		// no time was credited, because the courseware was already complete.
		Long actualLearnTime = userLearningDetail(userCourse.getUserCourseID(),coursewareID,userLearningFlowModel.getExitTimestamp(),userLearningFlowModel.getPlayEndTime(),userLearningFlowModel.getCurrentLearnTime(),userLearningFlowModel.getUserLearningFlowID());
		// Mutates userCourse in place, so the progress read on the next lines is the freshly
		// computed one when time was credited.
		updateUserCourseProgress(userCourse,actualLearnTime);
		//构建学习事件
		LearningEvent event = new LearningEvent(userID,currentLoginID,courseID,coursewareID);
		event.setLearningCourseProgress(userCourse.getLearningProgress());/** 课程进度 */
		event.setUserCourseID(userCourse.getUserCourseID());/** 用户课程Id */
		// A null credited time is reported here as 0, while setCurrentLearnTime below still
		// receives the null.
		event.setLearningObject(actualLearnTime == null ? 0 : actualLearnTime, sourceType, terminal);
		event.setSourceID(sourceID);
		event.setCurrentLearnTime(actualLearnTime);
		//发送学习消息
		userCourseService.asyncSendLearningNotice(event);//发送通知消息
		applicationContext.publishEvent(event);//发布事件
	}

	/**
	 * Returns the seconds actually credited to this courseware, or null when its progress is
	 * already 1 or more. The detail's last learning date and play position are still saved in that
	 * case.
	 */
	public Long userLearningDetail(String userCourseID, String coursewareID,Long lastLearningDate, Long playEndTime,
			Long currentLearnTime, Long userLearningFlowID) throws Exception {
		//更新课件学习详情的最后学习时间、播放时长及学习进度
		UserLearningDetailQuery<UserLearningDetail> detailQuery = new UserLearningDetailQuery<>();
		detailQuery.setQueryCoursewareID(coursewareID);
        detailQuery.setQueryUserCourseID(userCourseID);
        List<UserLearningDetail> learningDetails =userLearningDetailService.listUserLearningDetail(detailQuery);
        if(learningDetails.isEmpty()){
        	throw new CustomUserCourseException("流水记录异常，学习详情未记录！");
        }
        UserLearningDetail learnDetail = learningDetails.get(0);
        /** 最后学习日期 */
        learnDetail.setLastLearningDate(new Date(lastLearningDate));
        /** 最后播放时长 */
        learnDetail.setLastPlayLength(playEndTime);
        /** 实际学习时长 */
        Long learningDuration = learnDetail.getLearningDuration() == null ? 0 : learnDetail.getLearningDuration();
        Long coursewareDuration = learnDetail.getCoursewareDuration();
		// Guards the division used for progress below.
		if(coursewareDuration == null || coursewareDuration.intValue() == 0){
			throw new CustomUserCourseException("流水记录异常，课件学时为0！");
		}
		Long actualLearnTime = null;
		if(learnDetail.getLearningProgress() < 1){
			// Caps the total at the courseware length. With duration 600, already learned 500 and
			// 150 new, only 100 is credited and progress becomes 1.0. With 50 new, 50 is credited
			// and progress becomes 550/600, about 0.917.
			if(coursewareDuration <= currentLearnTime + learningDuration){
				actualLearnTime = (coursewareDuration - learningDuration);
				/** 实际学习时长 */
				learnDetail.setLearningDuration(coursewareDuration);
				/** 学习进度 */
				learnDetail.setLearningProgress(1.0);
			}else{
				actualLearnTime = currentLearnTime;
				/** 实际学习时长 */
				learnDetail.setLearningDuration(currentLearnTime + learningDuration);
				/** 学习进度 */
				learnDetail.setLearningProgress(((currentLearnTime.doubleValue() + learningDuration.doubleValue()) / coursewareDuration.doubleValue()));
			}
		}
		//重新计算有效时长
		if(actualLearnTime != null){
			UserLearningFlow userLearningFlow = new UserLearningFlow();
			userLearningFlow.setUserLearningFlowID(userLearningFlowID);
			userLearningFlow.setValidDuration(actualLearnTime);
			userLearningFlowDao.updateUserLearningFlow(userLearningFlow);
		}
		userLearningDetailService.saveUserLearningDetail(learnDetail);
		return actualLearnTime;
	}
	
	/**
	 * Adds the credited seconds to the course-level duration, capped at the course duration, and
	 * stores duration and progress through userCourseService. For example, course 1200, learned
	 * 400 and 100 new gives 500 and progress 500/1200 rounded half-up to 0.42. A null time leaves
	 * everything untouched.
	 */
	public void updateUserCourseProgress(UserCourse userCourse,Long currentLearnTime){
		if(currentLearnTime != null){//当时长不为null方可修改时长
			Long courseDuration = userCourse.getCourseDuration();
			Long userLearningDuration = userCourse.getLearningDuration() == null ? 0 : userCourse.getLearningDuration();
			if(currentLearnTime + userLearningDuration >= courseDuration){
				userCourse.setLearningProgress(1.0);
				userCourse.setLearningDuration(courseDuration);
			}else{
				userCourse.setLearningProgress(new BigDecimal((currentLearnTime.doubleValue() + userLearningDuration.doubleValue())/courseDuration.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				userCourse.setLearningDuration(currentLearnTime + userLearningDuration);
			}
			userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(),userCourse.getLearningDuration(),userCourse.getLearningProgress());
		}
	}
	
}
