/*
 * Records learning sessions. On entry, addFlow normalises the source and makes sure an active
 * user-course link exists. It also registers the user as an examinee when the course has an exam,
 * creates an empty learning detail on the first visit to a courseware, and inserts the flow with
 * zero play duration. On exit, updateFlow works out the elapsed seconds, saves them, and publishes
 * the flow as JSON to the learningFlowEventExchange when new time was spent. The query methods add
 * course names or user names through the Feign clients, or aggregate durations returned by the
 * DAO.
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
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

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
	private UserCourseService userCourseService;
	@Autowired
	private UserLearningDetailService userLearningDetailService;
	@Autowired
    private CourseFeignClient courseFeignClient;
	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	private ExamFeignClient examFeignClient;
	@Autowired
 	private ClassFeignClient classFeignClient;
	@Autowired
	private UserPointsService userPointsService; 
	@Autowired
	private CourseService courseService;
	@Autowired
	private MessageSender sender;

	/**
	 * This stamps the current time as the access time. addFlow uses whatever timestamp is already
	 * on the flow, so when addFlow is called directly that timestamp must already be set.
	 */
	@Override
	public void addUserLearningFlow(UserLearningFlow userLearningFlow,String userName) throws Exception {
		
		Date date = new Date();
		userLearningFlow.setAccessTimestamp(date.getTime());
		addFlow(userLearningFlow,userName);
		
	}
	@Override
	public void addFlow(UserLearningFlow userLearningFlow, String userName) {
		Long accessTimestamp = userLearningFlow.getAccessTimestamp();
		Date date = new Date(accessTimestamp);
		String courseID = userLearningFlow.getCourseID();
		String userID = userLearningFlow.getUserID();
		String sourceID = userLearningFlow.getSourceID();
		
		Integer sourceType = 0;
		
		// 有来源ID时来源类型为2，否则为1并清除来源ID
		if(sourceID==null ||sourceID.trim().equals("") || sourceID.trim().equals("null")) {
			sourceType = 1;
			userLearningFlow.setSourceID(null);
			userLearningFlow.setSourceType(sourceType);
		} else {
			sourceType = 2;
		}
		String coursewareID = userLearningFlow.getCoursewareID();
		
		UserCourse userCourse = null;
		// 获取用户关联课程，如果未关联则新增关联
		UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setSearchCourseID(courseID);
		userCourseQuery.setSearchUserID(userID);
		userCourseQuery.setSearchSourceType(sourceType);
		userCourseQuery.setSearchSourceID(sourceID);
		List<UserCourse> listUserCourse = userCourseService.listUserCourse(userCourseQuery);
		// The user has no course link for this source yet, so one is created with the given user
		// name and source ID.
		if (listUserCourse.isEmpty()) { // 用户课程表未记录，新增用户课程
			userCourse = userCourseService.addUserCourse(courseID, userID,userName,sourceID);
		} else { // 已记录
			userCourse = listUserCourse.get(0);
			// A link in state 0 is switched back to 1 and saved. A null state or any other state
			// is left as it is.
			if (userCourse.getState()!=null && userCourse.getState() == 0) {
				userCourse.setState(1);
				userCourseService.saveUserCourse(userCourse);
			}
		}

		// 课程关联了考试时，添加课程考生
		String examID = courseFeignClient.getExamIDByCourseID(courseID);
		// Only a non-empty exam ID registers the user as a course examinee.
		if(examID!=null && !examID.equals("")) {
			examFeignClient.addCourseExaminee(examID, userID);
		}

		// 获取用户课程关联学习详情
		UserLearningDetailQuery<UserLearningDetail> learningQuery = new UserLearningDetailQuery<UserLearningDetail>();
		learningQuery.setQueryCoursewareID(coursewareID);
		learningQuery.setQueryUserCourseID(userCourse.getUserCourseID());
		List<UserLearningDetail> learningDetails = userLearningDetailService.listUserLearningDetail(learningQuery);
		// On the first visit, a detail starts at zero duration and zero progress, using the
		// courseware name and type fetched from the course service. An existing detail is left
		// untouched.
		if (learningDetails.isEmpty()) { // 无，记录
			CoursewareModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID).getData();
			
			UserLearningDetail userLearningDetail = new UserLearningDetail();
			userLearningDetail.setFirstLearningDate(date);
			userLearningDetail.setCoursewareID(coursewareID);
			userLearningDetail.setCoursewareName(coursewareModel.getCoursewareName());
			userLearningDetail.setCoursewareType(coursewareModel.getCoursewareType());
			userLearningDetail.setUserCourseID(userCourse.getUserCourseID());
			userLearningDetail.setLearningDuration(0l);
			userLearningDetail.setLearningProgress(0.0);
			userLearningDetailService.saveUserLearningDetail(userLearningDetail);
		}

		// 创建学习流水记录
		userLearningFlow.setAccessTimestamp(accessTimestamp);
		// Play duration starts at 0. updateFlow sets it when the user exits.
		userLearningFlow.setPlayDuration(0l);
		userLearningFlowDao.addUserLearningFlow(userLearningFlow);
		
	}

	@Override
	@Transactional
	public void updateUserLearningFlow(UserLearningFlow userLearningFlow,String currentLoginID) throws Exception {
		// The exit time is stamped as now. updateFlow reads it back from the flow.
		Date currentTime = new Date();
		userLearningFlow.setExitTimestamp(currentTime.getTime());
		updateFlow(userLearningFlow, currentLoginID);
	}
	@Override
	public void updateFlow(UserLearningFlow userLearningFlow, String currentLoginID) throws Exception {

		Long currentTime = userLearningFlow.getExitTimestamp();
		
		// 根据id获取流水，获取进入课程的东西
		UserLearningFlow learnFlowData = userLearningFlowDao.getUserLearningFlow(userLearningFlow.getUserLearningFlowID());
		Long accessTimestamp = learnFlowData.getAccessTimestamp();
		
		// 学时
		Long learnTime = (currentTime - accessTimestamp) / 1000;
		userLearningFlow.setPlayDuration(learnTime);
		// 已有退出时间时，只计算自上次退出以来的时长
		Long currentLearnTime = learnTime;
		// If this flow already has an exit time, only the time since that exit is counted. For
		// example, an access at t0, a first exit at t0+300s and a second exit at t0+420s give a
		// play duration of 420 but a currentLearnTime of 120.
		if (learnFlowData.getExitTimestamp() != null) {
			currentLearnTime = (currentTime - learnFlowData.getExitTimestamp()) / 1000;
		}
		userLearningFlowDao.updateUserLearningFlow(userLearningFlow);
		
		// The stored flow supplies the course, user and source fields. It takes the new exit time
		// and play end from the caller's object before being wrapped in the model.
		learnFlowData.setExitTimestamp(userLearningFlow.getExitTimestamp());
		learnFlowData.setPlayEndTime(userLearningFlow.getPlayEndTime());
		
		UserLearningFlowModel userLearningFlowModel = new UserLearningFlowModel(learnFlowData);
		
		userLearningFlowModel.setCurrentLearnTime(currentLearnTime);
		userLearningFlowModel.setCurrentLoginID(currentLoginID);
		
		//当前学时大于0再发消息
        if(currentLearnTime>0){
        	sender.convertAndSend("learningFlowEventExchange", "",new ObjectMapper().writeValueAsString(userLearningFlowModel));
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
		// A null or empty result is returned as it is, without calling the course service.
		if(listUserLearningFlow==null || listUserLearningFlow.isEmpty()){
			return listUserLearningFlow;
		}
		String[] courseIDs = listUserLearningFlow.stream().map(UserLearningFlowModel::getCourseID).toArray(String[]::new);
		// Course names for all rows come from a single remote call.
		List<CourseModel> listCourse = courseFeignClient.listCourse(courseIDs).getData();
		if(listCourse==null || listCourse.isEmpty()){
			return listUserLearningFlow;
		}
		listUserLearningFlow.stream().forEach(item -> {
			// Each row searches the course list for its course ID. A row with no match gets the
			// name of an empty CourseModel.
			Optional<CourseModel> optional = listCourse.stream().filter(course->item.getCourseID().equals(course.getCourseID())).findFirst();
			item.setCourseName(optional.orElse(new CourseModel()).getCourseName());
		});
		
		return listUserLearningFlow;
	}

	public List<UserLearningCount> getUserLearningCount(String[] userIDs, String[] loginIDs, long startTimeStamp,
			long endTimeStamp) {
		
		// One of the two lists may be empty, but not both.
		if((userIDs==null || userIDs.length==0) && (loginIDs == null || loginIDs.length==0)){
			throw new RuntimeException("userIDs及loginIDs参数不能同时为空");
		}
		
		List<UserModel> users = userFeignClient.listUser(userIDs, null, loginIDs).getData();
		
		if(users==null || users.isEmpty()){
			return Collections.emptyList();
		}
		
		UserModel defaultUser = new UserModel();
		
		List<String> userIDList = users.stream().map(UserModel::getUserId).collect(Collectors.toList());
		
		// Counts are requested only for the user IDs that the user service actually returned.
		List<UserLearningCount> resultList = userLearningFlowDao.getUserLearningCount(userIDList.toArray(new String[0]),startTimeStamp, endTimeStamp);
		
		resultList.stream().forEach(r->{
			// A row with no matching user gets the default user. Its login ID is then an empty
			// string whenever the user has no account.
			UserModel um = users.stream().filter(u->r.getUserID().equals(u.getUserId())).findFirst().orElse(defaultUser);
			r.setLoginID(um.getAccount()==null?"":um.getAccount().getUserName());
			r.setName(um.getName());
		});
		
		return resultList;
	}

	@Override
	public Long getLearningFlows(String userID,Integer year,String[] courseIDs) {
		return userLearningFlowDao.getLearningFlows(userID,year, courseIDs);
	}
	
	@Override
	public List<String> listUserIds(UserLearningFlowQuery query) {
		return userLearningFlowDao.listUserIds(query);
	}
	
	@Override
    public Map<String, Double> getUserLearnFlows(String[] userIDs, Long startTimeStamp, Long endTimeStamp) {
		
		List<Map<String, Object>> userLearnFlows = userLearningFlowDao.getUserLearnFlows(userIDs,startTimeStamp,endTimeStamp);
		// Rows are keyed by userID. When a user ID repeats, the first value is kept, and a null
		// duration counts as 0.0.
		Map<String, Double> collect = userLearnFlows.stream().collect(Collectors.toMap(item->item.get("userID").toString(),
				item->item.get("duration")==null?0.0:Double.parseDouble(item.get("duration").toString()),(k1,k2)->k1));
		
		return collect;
	}


	public Map<Object, Object> getUserLearnHour(String userID) {
		List<Map<String, Object>> userLearnHour = userLearningFlowDao.getUserLearnHour(userID);
		// Terminals 1, 2 and 3 start at 0, so they appear even without data. Each row then writes
		// its learningHour under its terminal value.
		Map<Object,Object> result = new HashMap<Object,Object>(){
			{
				put(1,0);
				put(2,0);
				put(3,0);
			}
		}; 
		userLearnHour.stream().forEach(item->result.put(item.get("terminal"), item.get("learningHour")));
		
		return result;
	}

}
