/*
 * Processes one finished learning session. It finds the user's course and credits the session's
 * seconds to the courseware learning detail, capped at the courseware length. The seconds actually
 * credited are then added to the course's total and progress. After that it sends a learning
 * notice, publishes a LearningEvent through the stored ApplicationContext, and awards points of
 * type 22 at one point per 290 seconds of total course time. The temporary-flow methods only pass
 * through to the DAO.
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
import com.belvefen.pd.elearning.course.userlearningflow.service.HandleLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPoints;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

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
	@Autowired
	private UserPointsService userPointsService; 
	@Autowired
	private CourseService courseService;
	/**
	 * Spring fills this through setApplicationContext. handle needs it so it can publish the
	 * LearningEvent to in-process listeners.
	 */
	private ApplicationContext applicationContext;
	
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	
	/**
	 * The three temporary-flow methods pass their arguments straight to the DAO without checks.
	 */
	@Override
	public void addUserLearningFlowTemp(UserLearningFlowModel userLearningFlowModel) {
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


	@Override
	@Transactional
	public void handle(UserLearningFlowModel userLearningFlowModel) throws Exception {
		String courseID = userLearningFlowModel.getCourseID();
		String coursewareID = userLearningFlowModel.getCoursewareID();
		String userID = userLearningFlowModel.getUserID();
		Integer sourceType = userLearningFlowModel.getSourceType();
		String sourceID = userLearningFlowModel.getSourceID();
		Integer terminal = userLearningFlowModel.getTerminal();
		String currentLoginID = userLearningFlowModel.getCurrentLoginID();
		
		/*****获取用户课程信息*****/
		UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setSearchCourseID(courseID);
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchSourceType(sourceType);
		userCourseQuery.setSearchSourceID(sourceID);
		List<UserCourse> listUserCourse = userCourseService.listUserCourse(userCourseQuery);
		// If no user course matches, the flow cannot be tied to a course, so the method throws
		// before any detail or course row is saved.
		if(listUserCourse.isEmpty()) throw new CustomUserCourseException("流水记录异常，用户课程未关联！"); 
		
		// When several rows share the same course, user, source type and source ID, only the first
		// one is used.
		UserCourse userCourse = listUserCourse.get(0);
		
		/*****更新用户课程学习详情*******/
		Long actualLearnTime = userLearningDetail(userCourse.getUserCourseID(), coursewareID,
				userLearningFlowModel.getExitTimestamp(),userLearningFlowModel.getPlayEndTime(),userLearningFlowModel.getCurrentLearnTime());
		
		//更新课程
		updateUserCourseProgress(userCourse,actualLearnTime);
		
		/*****生成学习通知*****/
		LearningEvent event = new LearningEvent(userID, currentLoginID, courseID, coursewareID);
		event.setLearningCourseProgress(userCourse.getLearningProgress());
        event.setUserCourseID(userCourse.getUserCourseID());
		// A null credited time, meaning the courseware was already complete, is passed here as 0.
		// setCurrentLearnTime below still receives the raw value, which may be null.
		event.setLearningObject(actualLearnTime==null?0:actualLearnTime, sourceType, terminal);
		event.setSourceID(sourceID);
        
        event.setCurrentLearnTime(actualLearnTime);
        
        // The same event goes two ways: to the asynchronous notice sender and to Spring event
        // listeners.
        userCourseService.asyncSendLearningNotice(event);
        
        applicationContext.publishEvent(event);

        //按用户课程总学时计算积分，每290秒计1分
        userCourse = userCourseService.getUserCourse(userCourse.getUserCourseID());
        long learningDuration = userCourse.getLearningDuration();
        // Integer division by 290 gives whole points. For example, 1000 seconds gives 1000/290 = 3
        // points. Anything under 290 seconds gives 0, and then nothing is recorded.
        int point = Long.valueOf(learningDuration).intValue()/290;
        if(point>0){
        	// Points are looked up by user, type 22 and a business key made of the user ID, a
        	// comma and the course ID, such as "u1,c9".
        	UserPoints current = userPointsService.getUserPoints(userCourse.getUserID(), 22, userCourse.getUserID()+","+ userCourse.getCourseID());
        	//已有积分小于本次计算的积分时才记录
        	if(current == null || point > current.getPoints()){
	        	UserPoints userPoints = new UserPoints();
	        	userPoints.setUserId(userCourse.getUserID());
	        	userPoints.setPointsType(22);
	        	userPoints.setPoints(point);
	        	userPoints.setBusiness(userCourse.getUserID()+","+ userCourse.getCourseID());
	        	// The course name is fetched only so it can be stored as the points record's
	        	// business name.
	        	Course c = courseService.getCourse(userCourse.getCourseID());
	        	userPoints.setBusinessName(c.getCourseName());
	        	userPointsService.addUserPoints(userPoints );
        	}
        }
	}

	/**
	 * Loads the first learning detail for this user course and courseware, and sets its last
	 * learning date and last play position. It then credits time only while progress is below 1,
	 * saves the detail, and returns the seconds credited.
	 */
	@Override
	public Long userLearningDetail(String userCourseID,String coursewareID,Long lastLearningDate,Long playEndTime,Long currentLearnTime) throws Exception{

		UserLearningDetailQuery<UserLearningDetail> detailQuery = new UserLearningDetailQuery<UserLearningDetail>();
		detailQuery.setQueryCoursewareID(coursewareID);
		detailQuery.setQueryUserCourseID(userCourseID);
		List<UserLearningDetail> learningDetails = userLearningDetailService.listUserLearningDetail(detailQuery);
		if(learningDetails.isEmpty()) throw new CustomUserCourseException("流水记录异常，学习详情未记录！");
		
		UserLearningDetail learnDetail = learningDetails.get(0);
		//更新课件用户学时：如果累加后用户学时>课件总学时->最终用户学时=课件总学时，否则 用户课件学时+currentLearnTime
		
		learnDetail.setLastLearningDate(new Date(lastLearningDate));
		learnDetail.setLastPlayLength(playEndTime);
		
		Long learningDuration = learnDetail.getLearningDuration()==null?0:learnDetail.getLearningDuration();
		
		Long coursewareDuration = learnDetail.getCoursewareDuration();
		// A zero or missing courseware duration is rejected here, because the progress division
		// below would otherwise divide by it.
		if(coursewareDuration==null || coursewareDuration.intValue()==0) throw new CustomUserCourseException("流水记录异常，课件学时为0！");
		
		Long actualLearnTime = null;//实际学时
		//用户学习进度为1后将不再记录学习时长
		if(learnDetail.getLearningProgress()<1){
			// For a courseware of 600 seconds with 500 already learned and 150 more now, 650 >=
			// 600. Only 100 seconds are credited, the duration is capped at 600, and progress
			// becomes 1.0.
			if(coursewareDuration<=(currentLearnTime+learningDuration)){
				actualLearnTime = coursewareDuration-learningDuration;
				//用户课件学时:learningProgress等于1
				learnDetail.setLearningDuration(coursewareDuration);
				learnDetail.setLearningProgress(1.0);
			}else {
				// For a courseware of 600 seconds with 200 learned and 100 more now, all 100
				// seconds are credited, the duration becomes 300, and progress becomes 0.5. This
				// progress is not rounded.
				actualLearnTime = currentLearnTime;
				//用户课件学时:同一课程不同地方播放时+上自己课件播放时长
				learnDetail.setLearningDuration(currentLearnTime+learningDuration);
				learnDetail.setLearningProgress((currentLearnTime.doubleValue()+learningDuration.doubleValue())/coursewareDuration.doubleValue());
			}
		}
		// The save runs on every path, including when no time was credited.
		userLearningDetailService.saveUserLearningDetail(learnDetail);
		return actualLearnTime;
	}

	/**
	 * A null credited time means the courseware was already complete. In that case the course is
	 * neither changed nor saved.
	 */
	@Override
	public void updateUserCourseProgress(UserCourse userCourse,Long currentLearnTime){
		
		if(currentLearnTime != null){
			Long courseDuration = userCourse.getCourseDuration();
			Long userLearningDuration = userCourse.getLearningDuration()==null?0:userCourse.getLearningDuration();
			//更新用户课程学时 :如果用户学时+currentLearnTime >= 课程总学时,用户学时为课程总学时，进度为100%
			if((currentLearnTime+userLearningDuration)>=courseDuration){
				userCourse.setLearningProgress(1.0);
				userCourse.setLearningDuration(courseDuration);	
			}else {
				//保留两位
				userCourse.setLearningProgress(new BigDecimal((currentLearnTime.doubleValue()+userLearningDuration.doubleValue())/courseDuration.doubleValue()).setScale(2,4).doubleValue());
				userCourse.setLearningDuration(currentLearnTime+userLearningDuration);	
			}
			// Only the duration and progress are written back, by user course ID.
			userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), userCourse.getLearningDuration(), userCourse.getLearningProgress());		
		}
	}
}
