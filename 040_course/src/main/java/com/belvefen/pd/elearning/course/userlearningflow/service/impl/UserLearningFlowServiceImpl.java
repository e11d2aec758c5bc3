/*
 * Records learning sessions for users. addFlow opens a flow record at its access time. Before
 * that, it makes sure the user course exists, creating it if missing and moving state 0 to 1, and
 * that the courseware's learning detail exists. It also enrolls the user as an examinee of the
 * course's bound exam, if there is one. updateFlow closes or refreshes a flow at exit time,
 * working out the total play duration and the increment since the previous exit. When the
 * increment is positive, it sends the flow as JSON to a message exchange. The other methods are
 * queries that enrich DAO results with course or user data from Feign clients.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.course.client.classes.ClassFeignClient;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import com.belvefen.pd.elearning.course.userlearningflow.dao.UserLearningFlowDao;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningCount;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserLearningFlowServiceImpl implements UserLearningFlowService {
	@Autowired
	private UserLearningFlowDao userLearningFlowDao;
	@Autowired
	private UserCourseService userCourseService;//用户课程service
	@Autowired
	private UserLearningDetailService userLearningDetailService;//学习详情service
	@Autowired
	private CourseFeignClient courseFeignClient;
	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	private ExamFeignClient examFeignClient;
	@Autowired
	private ClassFeignClient classFeignClient;
	@Autowired
	private MessageSender sender;//消息发送器

	@Override
	public void addUserLearningFlow(UserLearningFlow userLearningFlow, String userName) throws Exception {
		// Stamps the current time as the access time; callers of addFlow directly must set it
		// themselves.
		Date date = new Date();
		userLearningFlow.setAccessTimestamp(date.getTime());
		addFlow(userLearningFlow, userName);
	}

	@Override
	public void addFlow(UserLearningFlow userLearningFlow, String userName) {
		Long accessTimestamp = userLearningFlow.getAccessTimestamp();
		Date date = new Date(accessTimestamp);
    	/** 详情处理  */
    	String courseID = userLearningFlow.getCourseID();
    	String userID = userLearningFlow.getUserID();
    	String sourceID = userLearningFlow.getSourceID();
    	// A non-empty source ID selects type 2, otherwise type 1. Only type 1 is written back onto
    	// the flow; with a source ID the flow keeps the source type it arrived with.
    	Integer sourceType = 0;
    	if(sourceID != null && !sourceID.equals("")){
    		sourceType = 2;
    	}else{
    		sourceType = 1;
    		userLearningFlow.setSourceType(sourceType);
    	}
    	String coursewareID = userLearningFlow.getCoursewareID();
    	//获取用户课程信息，如果不存在就添加
    	UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setSearchCourseID(courseID);
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchSourceType(sourceType);
		userCourseQuery.setSearchSourceID(sourceID);
		List<UserCourse> listUserCourse = userCourseService.listUserCourse(userCourseQuery);
		UserCourse userCourse = null;
		if(listUserCourse.isEmpty()){//如果用户课程为空，则添加用户课程数据
			// A newly created user course is used directly, so the detail lookup below gets its
			// ID.
			userCourse = userCourseService.addUserCourse(courseID,userID,userName,sourceID);
		}else{
			userCourse = listUserCourse.get(0);
			if(userCourse.getState() != null && userCourse.getState() == 0){//状态为0时变更为1
				userCourse.setState(1);
				userCourseService.saveUserCourse(userCourse);//保存用户课程信息
			}
		}
		//追加课程考试绑定的考生
		String examIDByCourseID = courseFeignClient.getExamIDByCourseID(courseID);
		// An empty or null exam ID means the course has no bound exam.
		if(examIDByCourseID != null && !examIDByCourseID.equals("")){
			examFeignClient.addCourseExaminee(examIDByCourseID,userID);
		}
    	//获取学习详情，如果不存在就添加
    	UserLearningDetailQuery<UserLearningDetail> learningQuery = new UserLearningDetailQuery<>();
		learningQuery.setQueryCoursewareID(coursewareID);
        learningQuery.setQueryUserCourseID(userCourse.getUserCourseID());
        List<UserLearningDetail> learningDetails =userLearningDetailService.listUserLearningDetail(learningQuery);
        // A new detail starts at the flow's access date with zero duration and zero progress. Its
        // name and type are copied from the courseware fetched remotely.
        if(learningDetails.isEmpty()){//如果用户课件详情为空，则添加用户课件详情数据
        	CoursewareModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID).getData();
			UserLearningDetail userLearningDetail = new UserLearningDetail();
			userLearningDetail.setFirstLearningDate(date);/** 最初学习日期 */
			userLearningDetail.setCoursewareID(coursewareID);
			userLearningDetail.setCoursewareName(coursewareModel.getCoursewareName());
			userLearningDetail.setCoursewareType(coursewareModel.getCoursewareType());
			userLearningDetail.setUserCourseID(userCourse.getUserCourseID());
			userLearningDetail.setLearningDuration(0l);/** 实际学习时长 */
			userLearningDetail.setLearningProgress(0.0);/** 学习进度 */
			userLearningDetailService.saveUserLearningDetail(userLearningDetail);
        }
		//流水记录添加
		userLearningFlow.setAccessTimestamp(accessTimestamp);
		// Play duration starts at 0 and is filled in by updateFlow.
		userLearningFlow.setPlayDuration(0l);
		userLearningFlowDao.addUserLearningFlow(userLearningFlow);
	}

	@Transactional
	@Override
	public void updateUserLearningFlow(UserLearningFlow userLearningFlow, String currentLoginID) throws Exception{
		Date currentTime = new Date();
		userLearningFlow.setExitTimestamp(currentTime.getTime());
		updateFlow(userLearningFlow, currentLoginID);
	}
	
	@Override
	public void updateFlow(UserLearningFlow userLearningFlow, String currentLoginID) throws Exception{
		// Expects the exit timestamp already set on the argument and a stored flow with that ID.
		Long currentTime = userLearningFlow.getExitTimestamp();
		//获取学习流水信息
		UserLearningFlow learnFlowData = userLearningFlowDao.getUserLearningFlow(userLearningFlow.getUserLearningFlowID());
		Long accessTimestamp = learnFlowData.getAccessTimestamp();
		//1.计算总时长
		Long learnTime = (currentTime - accessTimestamp)/1000;
		userLearningFlow.setPlayDuration(learnTime);
		Long currentLearnTime = learnTime;
		// After an earlier exit, only the time since that exit counts as new learning. If a later
		// exit comes at 10:08:00, play duration is 480 but the increment is 180.
		if(learnFlowData.getExitTimestamp() != null){
			currentLearnTime = (currentTime - learnFlowData.getExitTimestamp())/1000;
		}
		//2.更新流水信息
		userLearningFlowDao.updateUserLearningFlow(userLearningFlow);
		//3.向实体对象赋值退出时间
		learnFlowData.setExitTimestamp(userLearningFlow.getExitTimestamp());
		learnFlowData.setPlayEndTime(userLearningFlow.getPlayEndTime());
		//4.拼装模型添加数据
		UserLearningFlowModel userLearningFlowModel = new UserLearningFlowModel(learnFlowData);
		userLearningFlowModel.setCurrentLearnTime(currentLearnTime);
		userLearningFlowModel.setCurrentLoginID(currentLoginID);
		//5.当前实际学习时长大于0时，发送到异步处理器
		if(currentLearnTime > 0){//发送mq，做异步操作
			// Sent to the learningFlowEventExchange with an empty routing key.
			sender.convertAndSend("learningFlowEventExchange", "", new ObjectMapper().writeValueAsString(userLearningFlowModel));
		}
	}

	@Override
	public void deleteUserLearningFlow(String[] ids) {
		userLearningFlowDao.deleteUserLearningFlow(ids);
	}

	@Override
	public UserLearningFlow getUserLearningFlow(Long id) {
		return userLearningFlowDao.getUserLearningFlow(id);
	}

	@Override
	public List<UserLearningFlowModel> listUserLearningFlow(UserLearningFlowQuery<UserLearningFlowModel> query) {
		List<UserLearningFlowModel> listUserLearningFlow = userLearningFlowDao.listUserLearningFlow(query);
		// A null or empty DAO result is returned unchanged, with no course lookup.
		if(listUserLearningFlow != null && !listUserLearningFlow.isEmpty()){
			String[] courseIDs = listUserLearningFlow.stream().map(UserLearningFlowModel::getCourseID).toArray(String[]::new);
			List<CourseModel> listCourse = courseFeignClient.listCourse(courseIDs).getData();
			if(listCourse != null && !listCourse.isEmpty()){
				listUserLearningFlow.stream().forEach(item -> {
					// Each flow takes the name of the first course with the same ID. A flow with
					// no matching course gets the name of an empty CourseModel.
					Optional<CourseModel> optional = listCourse.stream().filter(courseModel -> item.getCourseID().equals(courseModel.getCourseID())).findFirst();
					item.setCourseName(optional.orElse(new CourseModel()).getCourseName());
				});
			}
			return listUserLearningFlow;
		}
		return listUserLearningFlow;
	}

	@Override
	public List<UserLearningCount> getUserLearningCount(String[] userIDs, String[] loginIDs, long startTimeStamp, long endTimeStamp) {
		// At least one of the two ID arrays must be non-empty. Counts are made only for users the
		// user service resolves.
		if((userIDs == null || userIDs.length == 0) && (loginIDs == null || loginIDs.length == 0)){
			throw new RuntimeException("userIDs及loginIDs参数不能同时为空");
		}
		List<UserModel> users = userFeignClient.listUser(userIDs,null, loginIDs).getData();
		if(users == null || users.isEmpty()){
			return Collections.emptyList();
		}
		UserModel defaultUser = new UserModel();
		List<String> userIDList = users.stream().map(UserModel::getUserId).collect(Collectors.toList());
		List<UserLearningCount> resultList= userLearningFlowDao.getUserLearningCount(userIDList.toArray(new String[]{}),startTimeStamp,endTimeStamp);
		resultList.stream().forEach(r->{
			// A row whose user is not in the resolved list falls back to an empty UserModel. A
			// user without an account gets an empty login ID.
			UserModel um = users.stream().filter(u->r.getUserID().equals(u.getUserId())).findFirst().orElse(defaultUser);
			r.setLoginID(um.getAccount()==null?"":um.getAccount().getUserName());
			r.setName(um.getName());
		});
		return resultList;
	}

	/**
	 * 查询指定年份的总学习时长
	 * @param userID
	 * @param year
	 * @param courseIDs
	 * @return
	 */
	@Override
	public Long getLearningFlows(String userID,Integer year,String[] courseIDs){
		return userLearningFlowDao.getLearningFlows(userID,year,courseIDs);
	}

	@Override
	public List<String> listUserIds(UserLearningFlowQuery query) {
		return userLearningFlowDao.listUserIds(query);
	}

	@Override
	public Map<String, Double> getUserLearnFlows(String[] userIDs, Long startTimeStamp, Long endTimeStamp) {
		List<Map<String, Object>> userLearnFlows = userLearningFlowDao.getUserLearnFlows(userIDs, startTimeStamp, endTimeStamp);
		// Keyed by user ID; a null duration becomes 0, and for a repeated user ID the first row
		// wins.
		Map<String, Double> collect = userLearnFlows.stream().collect(Collectors.toMap(
				item -> item.get("userID").toString(),
				item -> item.get("duration") == null?0:Double.parseDouble(item.get("duration").toString()),
				(k1, k2) -> k1));
		return collect;
	}

	@Override
	public Map<Object, Object> getUserLearnHour(String userID) {
		List<Map<String, Object>> userLearnHour = userLearningFlowDao.getUserLearnHour(userID);
		// Terminals 1, 2 and 3 start at 0, so each is present even without data. Rows whose
		// terminal key equals one of them replace the zero, and other keys are added.
		Map<Object, Object> result = new HashMap<Object, Object>(){{
			put(1,0);put(2,0);put(3,0);}};
		userLearnHour.stream().forEach(item ->{
			result.put(item.get("terminal"),item.get("learningHour"));
		});
		return result;
	}

}
