/*
 * Serves the training-class portal by forwarding list and count queries to the mapper and doing
 * two computations of its own. listTotalDeptTraining turns department totals into per-person
 * figures using headcounts from the user service. updateUserAssessment rebuilds one learner's
 * progress from the course service's study records and checks it against the class's pass
 * thresholds. It then writes the progress JSON and a pass flag back to the class-user row. The
 * fields hold only injected Spring beans, so nothing is kept between calls.
 */
package com.belvefen.pd.elearning.classes.classesportal.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classesbasic.dao.ClassUserDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CourseFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.course.UserCourseFeign;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.classes.classesportal.dao.TrainingClassPortalDao;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningQueryModel;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningResultModel;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingClassPortalServiceImpl implements TrainingClassPortalService{

	@Autowired
	private TrainingClassPortalDao trainingClassPortalDao;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	@Autowired
	private ClassUserDao classUserDao;

	@Autowired
	private CourseFeignClient courseFeignClient;

	@Autowired
	protected OnlineCourseService onlineCourseService;

	@Autowired
	private ClassAssesService classAssesService;

	@Autowired
	private TransitionHourRuleService transitionHourRuleService;

	/**
	 * Passes the query straight to the mapper, and listUserTrainingClass below does the same with
	 * the user-scoped query.
	 */
	@Override
	public List<TrainingClass> listTrainingClass(TrainingClassQuery<TrainingClass> query){
		return trainingClassPortalDao.listTrainingClass(query);
	}

	@Override
	public List<TrainingClass> listUserTrainingClass(TrainingClassQuery<TrainingClass> query){
		return trainingClassPortalDao.listUserTrainingClass(query);
	}

	/**
	 * Divides each nonzero figure of every row by that department's headcount, e.g. 120 learning
	 * hours in a department of 40 people gives 3. Zero figures stay as they are without being
	 * divided. Each row costs one remote user-service call, and the mapper's rows are changed in
	 * place and returned.
	 */
	@Override
	public List<DeptClassLearningResultModel> listTotalDeptTraining(DeptClassLearningQueryModel queryModel) {
		List<DeptClassLearningResultModel> result = trainingClassPortalDao.listDeptNumberClassHours(queryModel);
		if(result.size() > 0){
			for(int i =0;i<result.size();i++){
				//获取部门人数
				Integer number = msOuserFeignClient.listUserOrgByOrgID(1, result.get(i).getDeptID(), -1, "").getData().size();
				if(result.get(i).getAvgLearningHours()!=0){
					result.get(i).setAvgLearningHours(result.get(i).getAvgLearningHours()/number);
				}
				if(result.get(i).getAvgOutLearningHours()!=0){
					result.get(i).setAvgOutLearningHours(result.get(i).getAvgOutLearningHours()/number);
				}
				if(result.get(i).getAvgInLearningHours()!=0){
					result.get(i).setAvgInLearningHours(result.get(i).getAvgInLearningHours()/number);
				}
				if(result.get(i).getTrainingRate()!=0){
					result.get(i).setTrainingRate(result.get(i).getTrainingRate()/number);
				}
				if(result.get(i).getOutTrainingRate()!=0){
					result.get(i).setOutTrainingRate(result.get(i).getOutTrainingRate()/number);
				}
				if(result.get(i).getInTrainingRate()!=0){
					result.get(i).setInTrainingRate(result.get(i).getInTrainingRate()/number);
				}
			}
		}
		return result;
	}

	/**
	 * Recomputes a learner's progress in one class and stores it with a pass flag, 1 for passed
	 * and 2 for failed. assessmentProgress is a JSON object of string values. Computed keys
	 * overwrite their old values, and other keys such as examIsPass carry over unchanged. Returns
	 * the JSON that was written.
	 */
	@Override
	public String updateUserAssessment(String classUserID, String classID, String userID, String assessmentProgress) throws Exception {
		ObjectMapper objectMapper = new ObjectMapper();
		Map<String,String> classAssesMap = objectMapper.readValue(assessmentProgress, new TypeReference<HashMap<String,String>>() {});//新增的考核参数

		OnlineCourseQuery<OnlineCourse> query = new OnlineCourseQuery<OnlineCourse>();
		query.setPageSize(-1);
		query.setSearchClassID(classID);
		List<OnlineCourse> onlineCourseList = onlineCourseService.listOnlineCourse(query);
		// A class with no online courses returns the input untouched and updates nothing.
		if(onlineCourseList.isEmpty()){
			return assessmentProgress;
		}
		//获取学员已学课程信息与学时信息
		List<UserCourseFeign> tmpList = courseFeignClient.getUserCourseTotalDurationNew(userID, onlineCourseList.stream().map(OnlineCourse::getCourseID).toArray(String[]::new),classID).getData();

		//改变数组结构为map方便管理 map：courseID为主键，durationMap:学习记录ID为主键
		Map<String,UserCourseFeign> map = new HashMap<>();
		// durationMap sums converted hours over every record sharing a learning-record ID, while
		// map keeps only the first record seen for each course. A record without a learning-record
		// ID adds no hours.
		Map<String,Double> durationMap = new HashMap<>();
		for(UserCourseFeign userCourse:tmpList){
			if(userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())){
				if(!durationMap.containsKey(userCourse.getUserCourseID())){
					durationMap.put(userCourse.getUserCourseID(), 0.0d);
				}
				// The raw duration and its year go through the hour-conversion rule before being
				// summed.
				Double learningDuration = transitionHourRuleService.transitionHour(userCourse.getLearningDuration().longValue(), userCourse.getLearningDurationYear());
				durationMap.put(userCourse.getUserCourseID(), durationMap.get(userCourse.getUserCourseID())+ learningDuration );
			}
			if(!map.containsKey(userCourse.getCourseID())){
				//每门课程只保留第一条记录
				map.put(userCourse.getCourseID(), userCourse);
			}
		}

		// From here each course is counted once through its retained record. That record's
		// learning-record ID picks its hours from durationMap, so a course whose retained record
		// lacks that ID counts as 0 hours.
		List<UserCourseFeign> userCourseList = new ArrayList<>(map.values());
		//开始进行学时统计
		List<String> passCourseIDs = new ArrayList<>();
		Map<String,Map<String,Double>> courseLearningHourMap = new HashMap<>();
		// Per-course hours are grouped by the course type as a string, and only "1" and "2" have a
		// group, so the put at the end of the loop expects every course type to be one of them.
		courseLearningHourMap.put("1",new HashMap<>());
		courseLearningHourMap.put("2",new HashMap<>());
		Integer reqPassNum = 0;
		Double reqLearningHour = 0d;
		Integer optPassNum = 0;
		Double optLearningHour = 0d;
		for(UserCourseFeign userCourse : userCourseList){
			if(userCourse.getLearningDuration()==null){
				userCourse.setLearningDuration(0l);
			}
			// Only passState 1 counts as passed. COURSE_TYPE_OPT courses go to the optional
			// tallies, and every other type goes to the required ones.
			if(userCourse.getPassState()!=null && userCourse.getPassState()==1){
				passCourseIDs.add(userCourse.getCourseID());
				if(userCourse.getCourseType()== OnlineCourse.COURSE_TYPE_OPT){
					optPassNum++;
				}else{
					reqPassNum++;
				}
			}
			Double learningDuration = 0.0d;
			SimpleDateFormat sf = new SimpleDateFormat("yyyy");
			if(userCourse != null && userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())){
				learningDuration = durationMap.get(userCourse.getUserCourseID());
			}
			//统计选修课与必修课学时
			if(userCourse.getCourseType()== OnlineCourse.COURSE_TYPE_OPT){
				optLearningHour = optLearningHour + learningDuration;
			}else{
				reqLearningHour = reqLearningHour + learningDuration;
			}
			// setScale(4, 4) rounds half-up to four places, e.g. 1.23456 becomes 1.2346.
			courseLearningHourMap.get(userCourse.getCourseType().toString()).put(userCourse.getCourseID(), BigDecimal.valueOf(learningDuration).setScale(4, 4).doubleValue());
		}
		//更新考核参数
		classAssesMap.put("passCourseIDs",objectMapper.writeValueAsString(passCourseIDs));
		classAssesMap.put("courseLearningHour",objectMapper.writeValueAsString(courseLearningHourMap));
		classAssesMap.put("reqPassNum",reqPassNum.toString());
		// Totals are rounded half-up to two places, e.g. 3.14159 becomes 3.14, and stored as
		// strings like every other progress value.
		classAssesMap.put("reqLearningHour",String.valueOf(BigDecimal.valueOf(reqLearningHour).setScale(2, 4).doubleValue()));
		classAssesMap.put("optPassNum",optPassNum.toString());
		classAssesMap.put("optLearningHour",String.valueOf(BigDecimal.valueOf(optLearningHour).setScale(2, 4).doubleValue()));

		//对比培训班考核信息
		//对比参数
		Map<String,String> assesMap = new HashMap<>();
		// Only type-1 entries of the class settings act as thresholds, keyed by the same field
		// codes as the progress map.
		List<ClassAsses> assesList = classAssesService.getClassAsses(classID);
		assesList.stream().forEach(classAsses -> {
			if(classAsses.getAssesType()==1){
				assesMap.put(classAsses.getFieldCode(),classAsses.getFieldValue());
			}
		});
		// The learner passes unless some threshold fails, so a class with no type-1 thresholds
		// passes everyone. A blank threshold is skipped, and field codes outside the five cases
		// are ignored.
		boolean isPass = true;
		for(String obj: assesMap.keySet()){
			switch (obj){
				case "reqPassNum":
					int reqPassNumInt = Integer.parseInt(classAssesMap.get(obj));
					String reqPassNumClass = assesMap.get(obj);
					if(reqPassNumClass !=null && !reqPassNumClass.equals("")){
						int reqPassNumClassInt = Integer.parseInt(reqPassNumClass);
						// Reaching the threshold exactly is enough, and only a smaller count
						// fails.
						if(reqPassNumInt < reqPassNumClassInt){
							isPass = false;
						}
					}
					break;
				case "optPassNum":
					int optPassNumInt = Integer.parseInt(classAssesMap.get(obj));
					String optPassNumClass = assesMap.get(obj);
					if(optPassNumClass !=null && !optPassNumClass.equals("")){
						int optPassNumClassInt = Integer.parseInt(optPassNumClass);
						if(optPassNumInt < optPassNumClassInt){
							isPass = false;
						}
					}
					break;
				case "reqLearningHour":
					double reqLearningHourDouble = Double.parseDouble(classAssesMap.get(obj));
					String reqLearningHourClass = assesMap.get(obj);
					if(reqLearningHourClass !=null && !reqLearningHourClass.equals("")){
						double reqLearningHourClassDouble = Double.parseDouble(reqLearningHourClass);
						// Double.compare fails only strictly lower hours, e.g. 9.5 against a
						// threshold of 10 fails while 10.0 passes.
						if(Double.compare(reqLearningHourDouble,reqLearningHourClassDouble) < 0){
							isPass = false;
						}
					}
					break;
				case "optLearningHour":
					double optLearningHourDouble = Double.parseDouble(classAssesMap.get(obj));
					String optLearningHourClass = assesMap.get(obj);
					if(optLearningHourClass !=null && !optLearningHourClass.equals("")){
						double optLearningHourClassDouble = Double.parseDouble(optLearningHourClass);
						if(Double.compare(optLearningHourDouble,optLearningHourClassDouble) < 0){
							isPass = false;
						}
					}
					break;
				case "examIsPass":
					String examIsPassClass = assesMap.get("examIsPass");
					if(examIsPassClass != null && !examIsPassClass.equals("")){
						int examIsPassClassInt = Integer.parseInt(examIsPassClass);
						if(examIsPassClassInt == 1){ //需要考试
							// examIsPass is not computed in this method, so it must already be in
							// the incoming progress JSON whenever the class sets this threshold to
							// 1, and any value other than "1" fails.
							String examIsPass = classAssesMap.get("examIsPass");
							if(!examIsPass.equals("1")){
								isPass = false;
							}
						}
					}
					break;
			}
		}

		//更新当前学生是否通过考核
		ClassUser classUser =new ClassUser();
		// Only the ID, pass flag and progress are set on this ClassUser before it goes to
		// updateClassUser.
		classUser.setClassUserID(classUserID);
		if(isPass){
			classUser.setIsPass(1);
		}else {
			classUser.setIsPass(2);
		}
		// The same serialized string is stored and returned, so the caller gets exactly what was
		// saved.
		String writeValueAsString = objectMapper.writeValueAsString(classAssesMap);
		classUser.setAssessmentProgress(writeValueAsString);
		classUserDao.updateClassUser(classUser);

		return writeValueAsString;

	}

	/**
	 * The counts and the to-do list come straight from the mapper with no further processing.
	 */
	@Override
	public Integer getUserClassNum(String userId) {
		return trainingClassPortalDao.getUserClassNum(userId);
	}

	@Override
	public Integer getUserCourseNum(String userId) {
		return trainingClassPortalDao.getUserCourseNum(userId);
	}

	@Override
	public List<ClassAssessment> listToDo(String userID) {
		return trainingClassPortalDao.listToDo(userID);
	}

}
