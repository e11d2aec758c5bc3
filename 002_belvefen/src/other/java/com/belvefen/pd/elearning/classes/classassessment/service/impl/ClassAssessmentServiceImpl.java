/*
 * Manages class assessments, which are records tying a training class, and for some types a class
 * course, to a questionnaire template and to a questionnaire held by the remote questionnaire
 * service. Each init method first asks listClassAssessment whether a record of that type already
 * exists. If none does, it takes the first template the remote service lists for that type, builds
 * a time window, and inserts the record. Some paths then create the remote questionnaire for the
 * class users in state 1 and write its ID, and sometimes a QR image, back with a separate update
 * that needs the ID left on the inserted object. The sync methods push added or removed users to
 * each linked questionnaire, and handleQuestionnaire creates questionnaires for records still
 * lacking one. The statistics path merges question rows with their options and with subjective
 * answers, adding submitter names and organizations.
 */
package com.belvefen.pd.elearning.classes.classassessment.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.dao.ClassAssessmentDao;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classassessment.service.QuestionModel;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionOption;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.dao.QuestionnaireStatisticsDao;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.QuestionnaireStatisticsService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssessmentServiceImpl implements ClassAssessmentService {
	@Autowired
	private ClassAssessmentDao classAssessmentDao;
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	/**
	 * Remote questionnaire client, used here to list templates, create questionnaires and add or
	 * remove their users.
	 */
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
	@Autowired
	private ClassUserService classUserService;
	@Autowired
	private QuestionnaireTemplateService questionnaireTemplateService;
	/**
	 * Remote client whose createMsQrCode call turns a questionnaire ID into the stored image
	 * value.
	 */
	@Autowired
	private MsAttendanceClient msAttendanceClient;
	@Autowired
	private QuestionnaireStatisticsService questionnaireStatisticsService;
	/**
	 * Source of objective options and subjective answers for classAssessmentStatistics.
	 */
	@Autowired
	private QuestionnaireStatisticsDao questionnaireStatisticsDao;
	/**
	 * Resolves submitter IDs to names and organizations in subjectiveQuestionsDetails.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	@Override
	public void addClassAssessment(ClassAssessment classAssessment) {
		// Callers in this class read getClassAssessmentID() from this same object right after the
		// call to address their later update, so that value must be set on the object by the time
		// this returns.
		classAssessmentDao.addClassAssessment(classAssessment);
	}
	/**
	 * 新增其他测试，非默认
	 */
	@Override
	public String addClassAssessmentByID(String classID,String templateID, Date startDate, Date endDate) {
		// The template supplies only the display name, and the given templateID is stored
		// unchanged. Type is fixed at 3 and state at 1 whatever template is chosen.
		QuestionnaireTemplate questionnaireTemplate = questionnaireTemplateService.getQuestionnaireTemplate(templateID);
		
		ClassAssessment classAssessment = new ClassAssessment();
		classAssessment.setTemplateID(templateID);
		classAssessment.setClassAssessmentName(questionnaireTemplate.getTemplateName());
		classAssessment.setAssessmentType(3);
		classAssessment.setStartDate(startDate);
		classAssessment.setClassID(classID);
		classAssessment.setState(1);
		classAssessment.setEndDate(endDate);
		
		addClassAssessment(classAssessment);
		// The returned ID is read back from the object after the insert.
		return classAssessment.getClassAssessmentID();
	}
	
	/**
	 * 结训测评初始化
	 * @param classID
	 */
	@Override
	public void initClassAssessment(String classID) {
		// Creates nothing when the class already has a type 3 record, so repeated calls add at
		// most one.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(3);
		List<ClassAssessment> list = listClassAssessment(query);
		if(list.isEmpty()){
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			//获取满意度问卷模板
			FeignListDate<com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate> tempList = msQuestionnaireFeignClient.listQuestionnaireTemplate(3, 1);
			// Uses the first template returned for type 3. With null or empty data the method
			// returns without creating anything.
			if(tempList.getData()!=null&&tempList.getData().size()>0){
				com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate template = tempList.getData().get(0);
				
				ClassAssessment classAssessment = new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(3);
				// The window opens at the class start date and closes seven days after the class
				// end date.
				classAssessment.setStartDate(trainingClass.getStartDate());
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setState(1);
				// Calendar.add moves only the date, so the end keeps the class end's time of day.
				// For example, a class ending on day D at 17:00 gives an end of day D+7 at 17:00.
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);//满意度问卷默认结训七天后结束，并且不考虑时分秒
				classAssessment.setEndDate(c.getTime());
				addClassAssessment(classAssessment);
			}
		}
	}
	
	/**
	 * 课程满意度初始化
	 * @param classID
	 * @param classCourseID
	 */
	@Override
	public void initClassCourseAssessment(String classID, String classCourseID) {
		// Follows the class-level init, but the existence check and the new record are scoped to
		// one classID plus classCourseID pair with type 4.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(4);
		query.setSearchClassCourseID(classCourseID);
		List<ClassAssessment> list = listClassAssessment(query);
		if(list.isEmpty()){
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			//获取满意度问卷模板
			FeignListDate<com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate> tempList = msQuestionnaireFeignClient.listQuestionnaireTemplate(4, 1);
			if(tempList.getData()!=null&&tempList.getData().size()>0){
				com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate template = tempList.getData().get(0);
				
				ClassAssessment classAssessment = new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(4);
				classAssessment.setStartDate(trainingClass.getStartDate());
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setClassCourseID(classCourseID);
				classAssessment.setState(1);
				
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);//满意度问卷默认结训七天后结束，并且不考虑时分秒
				classAssessment.setEndDate(c.getTime());
				addClassAssessment(classAssessment);

				//班级已发布且状态为6时立即生成问卷
				if (trainingClass.getPublishState() == 1 && trainingClass.getClassState() == 6) {
					// Reached only when publishState is 1 and classState is 6. Otherwise the
					// record stays without a questionnaire, and handleQuestionnaire can create one
					// later.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ClassAssessment ca = new ClassAssessment();	
					ClassUserQuery classUserQuery = new ClassUserQuery();
					classUserQuery.setSearchClassID(trainingClass.getClassID());
					classUserQuery.setSearchClassUserState(1);
					// The participants are the class users in state 1, sent as the questionnaire's
					// user list.
					List<String> userIdList = classUserService.listClassUserID(classUserQuery);
					
					ClassAssessmentQuery caquery = new ClassAssessmentQuery();
					caquery.setSearchClassID(classID);
					caquery.setSearchAssessmentType(4);
					caquery.setSearchClassCourseID(classCourseID);
					// The reloaded rows are read only for the face course name of the first row,
					// which the record built above does not carry. caList.get(0) needs at least
					// one row back.
					List<ClassAssessment> caList = listClassAssessment(query);
					
					if (classAssessment.getQuestionnaireID() == null || classAssessment.getQuestionnaireID().equals("")) {
						// The questionnaire name is the face course name, a dash, then the
						// template name, e.g. "Java Basics-Course Satisfaction".
						String classAssessmentName = caList.get(0).getFaceCourseName()+"-"+classAssessment.getClassAssessmentName();																
						// Dates go to the remote service as yyyy-MM-dd HH:mm:ss strings. The
						// returned data is the new questionnaire ID.
						FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(),
								sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()),
								userIdList.toArray(new String[]{}));
						// Only the record ID and the questionnaire ID are set on the update
						// object.
						ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
						ca.setQuestionnaireID(feignDate.getData());
						updateClassAssessment(ca);
					}
				}
			}
		}
	}
	
	/**
	 * 直播满意度初始化
	 * @param trainingClassOnLine
	 */
	@Override
	public void addDefaultClassAssessment(TrainingClassOnLine trainingClassOnLine) {
		//直播满意度type固定为3，满意度默认3，在线学习采集类型变成2
		int assessmentType = 3;
		// intValue() is reached only after the null check, so a missing online type keeps type 3.
		if(trainingClassOnLine.getOnlineType() !=null && trainingClassOnLine.getOnlineType().intValue()==2){
			assessmentType = 2;
		}
		
		String classID = trainingClassOnLine.getClassID();
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(assessmentType);
		List<ClassAssessment> list = listClassAssessment(query);
		if(list.isEmpty()){
			// The TrainingClassOnLine itself serves as the TrainingClass, so no lookup by ID
			// happens here, unlike the other init methods.
			TrainingClass trainingClass = trainingClassOnLine;
			//获取满意度问卷模板
			FeignListDate<com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate> tempList = msQuestionnaireFeignClient.listQuestionnaireTemplate(assessmentType, 1);
			if(tempList.getData()!=null&&tempList.getData().size()>0){
				com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate template = tempList.getData().get(0);
				
				ClassAssessment classAssessment = new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(assessmentType);
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setState(1);
				
				if(assessmentType==2) {
					//在线学习采集
					classAssessment.setStartDate(trainingClass.getStartDate());
				} else {
					//直播满意度采集
					Calendar startTime = Calendar.getInstance();
					// For type 3 the window opens three days before the class end date. A class
					// ending on day D opens on day D-3, and that value then passes through
					// DateUtil.changeDate0H0m0s0ms.
					startTime.setTime(trainingClass.getEndDate());
					startTime.add(Calendar.DATE, -3);
					classAssessment.setStartDate(DateUtil.changeDate0H0m0s0ms(startTime.getTime()));
				}
				
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);//满意度问卷默认结训七天后当天结束
				// The Calendar is pinned to 23:59:59 on day D+7 before
				// DateUtil.changeDate23H59m59s999ms receives it. For example, a class ending on
				// day D at 10:00 gives D+7 at 23:59:59 going into that call.
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);
				
				classAssessment.setEndDate(DateUtil.changeDate23H59m59s999ms(c.getTime()));
				addClassAssessment(classAssessment);
				// Unlike initClassCourseAssessment, the questionnaire is created here with no
				// publish or class state check.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				ClassAssessment ca = new ClassAssessment();	
				ClassUserQuery classUserQuery = new ClassUserQuery();
				classUserQuery.setSearchClassID(trainingClass.getClassID());
				classUserQuery.setSearchClassUserState(1);
				List<String> userIdList = classUserService.listClassUserID(classUserQuery);
				
				listClassAssessment(query);
				
				if (classAssessment.getQuestionnaireID() == null || classAssessment.getQuestionnaireID().equals("")) {
					// This name uses the class name rather than a course name, e.g. "Class A-Live
					// Satisfaction".
					String classAssessmentName = trainingClass.getClassName()+"-"+classAssessment.getClassAssessmentName();																
					FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(),
							sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()),
							userIdList.toArray(new String[]{}));
					//生成二维码
					String classAssessmentImg = msAttendanceClient.createMsQrCode(feignDate.getData()).getData();
					// The QR image is created from the new questionnaire ID and saved together
					// with it in one update.
					ca.setClassAssessmentImg(classAssessmentImg);
					ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
					ca.setQuestionnaireID(feignDate.getData());
					updateClassAssessment(ca);
				}
				
			}
		}
	}

	/**
	 * 添加课程测评
	 */
	@Override
	public void addDefaultClassCourseAssessment(CourseArrangement courseArrangement) {
		// 按课程类型确定测评类型
		String type = courseArrangement.getType();
		// A null or blank course type ends the call without creating anything. Unknown types reach
		// the default branch below and also return.
		if (type == null || type.trim().length() == 0) {
			return;
		}
		Integer assessmentType = 0;
		// live and livePublic both map to 6, lecture maps to 7 and course maps to 4. The number
		// picks the template list and is also stored as the assessment type.
		switch (type) {
			case "live":
				assessmentType = 6;
				break;
			case "livePublic":
				assessmentType = 6;
				break;
			case "lecture":
				assessmentType = 7;
				break;
			case "course":
				assessmentType = 4;
				break;
			default:
				return;
		}
		
		
		String classID = courseArrangement.getClassID();
		String classCourseID = courseArrangement.getClassCourseID();
		
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(assessmentType);
		query.setSearchClassCourseID(classCourseID);
		// The existence check covers class, course and type, so each course arrangement gets at
		// most one assessment of its type.
		List<ClassAssessment> list = listClassAssessment(query);
		
		if(list.isEmpty()){
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			//获取满意度问卷模板
			FeignListDate<com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate> tempList = msQuestionnaireFeignClient.listQuestionnaireTemplate(assessmentType, 1);
			if(tempList.getData()!=null&&tempList.getData().size()>0){
				com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate template = tempList.getData().get(0);
				
				ClassAssessment classAssessment = new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(assessmentType);


				
				
				// The start depends on the type. Types 4 and 6 open at the arrangement's end time
				// on its training date, and type 7 opens at the training date as stored.
				switch (assessmentType) {
					case 4://面授
						//取值班日的时间和排课表的时间
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(courseArrangement.getTrainingDate());
						String endTime = courseArrangement.getEndTime();
						// endTime is split on ':'. "17:45" gives a start of 17:45:00 on the
						// training date. A null endTime leaves both parts null, so the start falls
						// to 00:00:00. Non-numeric parts make Integer.parseInt throw
						// NumberFormatException.
						String[] hms = new String[2];
						if (endTime!=null) {
							hms = endTime.split(":");
						}
						// 排课结束时间 Set 测评开始时间
						startDate.set(Calendar.HOUR_OF_DAY, (hms[0]==null||hms[0].trim().length()==0)?0:Integer.parseInt(hms[0]));
						startDate.set(Calendar.MINUTE, (hms[1]==null||hms[1].trim().length()==0)?0:Integer.parseInt(hms[1]));
						startDate.set(Calendar.SECOND, 0);
						classAssessment.setStartDate(startDate.getTime());						
						break;
					// Same computation as case 4, applied to live courses.
					case 6://直播
						//取值班日的时间和排课表的时间
						startDate = Calendar.getInstance();
						startDate.setTime(courseArrangement.getTrainingDate());
						endTime = courseArrangement.getEndTime();
						hms = new String[2];
						if (endTime!=null) {
							hms = endTime.split(":");
						}
						// 排课结束时间 Set 测评开始时间
						startDate.set(Calendar.HOUR_OF_DAY, (hms[0]==null||hms[0].trim().length()==0)?0:Integer.parseInt(hms[0]));
						startDate.set(Calendar.MINUTE, (hms[1]==null||hms[1].trim().length()==0)?0:Integer.parseInt(hms[1]));
						startDate.set(Calendar.SECOND, 0);
						classAssessment.setStartDate(startDate.getTime());	
						break;	
					case 7://讲座
						//取值班日的时间
						Calendar jz = Calendar.getInstance();
						jz.setTime(courseArrangement.getTrainingDate());
						classAssessment.setStartDate(jz.getTime());
						break;
					// Not reached with the mapping above, since every other type returned earlier.
					default:
						break;
				}
				
				
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setClassCourseID(classCourseID);
				classAssessment.setState(1);
				
				// The end is set to 23:59:59 on the seventh day after the class end date, directly
				// on the Calendar. Milliseconds therefore keep the class end value.
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);//满意度问卷默认结训七天后当天结束
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);
				classAssessment.setEndDate(c.getTime());
				addClassAssessment(classAssessment);

				// The questionnaire is created right after the insert for every mapped type, with
				// no class state check.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				ClassAssessment ca = new ClassAssessment();	
				ClassUserQuery classUserQuery = new ClassUserQuery();
				classUserQuery.setSearchClassID(trainingClass.getClassID());
				classUserQuery.setSearchClassUserState(1);
				List<String> userIdList = classUserService.listClassUserID(classUserQuery);
				
				ClassAssessmentQuery caquery = new ClassAssessmentQuery();
				caquery.setSearchClassID(classID);
				caquery.setSearchAssessmentType(assessmentType);
				caquery.setSearchClassCourseID(classCourseID);
				// caList.get(0) must exist. Its face course name alone becomes the questionnaire
				// name, with no template name appended.
				List<ClassAssessment> caList = listClassAssessment(query);
				
				if (classAssessment.getQuestionnaireID() == null || classAssessment.getQuestionnaireID().equals("")) {
					String classAssessmentName = caList.get(0).getFaceCourseName();																
					FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(),
							sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()),
							userIdList.toArray(new String[]{}));
					ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
					ca.setQuestionnaireID(feignDate.getData());
					updateClassAssessment(ca);
				}
			}
		}
	}
	
	@Override
	public void updateClassAssessment(ClassAssessment classAssessment) {
		classAssessmentDao.updateClassAssessment(classAssessment);
	}

	@Override
	public void deleteClassAssessment(String[] ids) {
		classAssessmentDao.deleteClassAssessment(ids);
	}

	@Override
	public ClassAssessment getClassAssessment(String id) {
		return classAssessmentDao.getClassAssessment(id);
	}

	@Override
	public ClassAssessment getClassAssessmentByQuestionnaire(String questionnaireID) {
		// Returns the first record with this questionnaire ID, or null. It reads the DAO directly,
		// so class name and state are not filled in.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchQuestionNaireID(questionnaireID);
		List<ClassAssessment> list = classAssessmentDao.listClassAssessment(query);
		return list.isEmpty()?null:list.get(0);
	}

	@Override
	public List<ClassAssessment> listClassAssessment(ClassAssessmentQuery query) {
		List<ClassAssessment> resultList = new ArrayList<ClassAssessment>();
		resultList = classAssessmentDao.listClassAssessment(query);
		
		// Class name and state are copied onto every row only when the query has a non-empty class
		// ID. One class lookup then serves all rows.
		if(query.getSearchClassID() != null && !query.getSearchClassID().equals("")){
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
			for(ClassAssessment classAssessment:resultList){
				classAssessment.setClassName(trainingClass.getClassName());
				classAssessment.setClassState(trainingClass.getClassState());
			}
		}
		return resultList;
	}

	@Override
	public List<ClassAssessment> listClassAssessmentAll(ClassAssessmentQuery query) {
		List<ClassAssessment> resultList = classAssessmentDao.listClassAssessment(query);
		for(int i=0;i<resultList.size();i++){
			// A row stays only when its class exists and it has a non-empty questionnaire ID. Each
			// row costs one class lookup, and the DAO list is modified in place and returned.
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(resultList.get(i).getClassID());
			if(trainingClass!=null&&resultList.get(i).getQuestionnaireID()!=null&&!"".equals(resultList.get(i).getQuestionnaireID())){//只返回存在的班级评测
				resultList.get(i).setClassName(trainingClass.getClassName());
				resultList.get(i).setClassState(trainingClass.getClassState());
			}else{
				// Removing a row shifts later rows left, so i steps back to recheck the same
				// index. For [A, B] with A dropped, B moves to index 0 and is checked next.
				resultList.remove(i);
				i--;
			}
			
		}
		return resultList;
	}

	@Override
	public void syncAddClassAssessmentUser(String classID, String[] userIds) {
		// A missing class ends the call silently. Otherwise the users are added to the
		// questionnaire of each state 1 record of the class that has a non-empty questionnaire ID.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		if(trainingClass == null){
			return;
		}
		
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		// Page size -1 and state 1 go straight to the DAO, so the rows do not pass through
		// listClassAssessment.
		query.setPageSize(-1);
		query.setSearchState(1);
		List<ClassAssessment> list = classAssessmentDao.listClassAssessment(query);
		if(list.size()>0){
			for(ClassAssessment ca : list){
				if(ca.getQuestionnaireID() != null&&!ca.getQuestionnaireID().equals("")){
					msQuestionnaireFeignClient.questionnaireAddUser(userIds, ca.getQuestionnaireID());
				} 
			}
		}
	}

	@Override
	public void syncDelClassAssessmentUser(String classID, String[] userIds) {
		// Does the same as syncAddClassAssessmentUser, but removes the given users from each
		// linked questionnaire.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		if(trainingClass == null){
			return;
		}
		
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setPageSize(-1);
		query.setSearchState(1);
		List<ClassAssessment> list = classAssessmentDao.listClassAssessment(query);
		if(list.size()>0){
			for(ClassAssessment ca : list){
				if(ca.getQuestionnaireID() != null&&!ca.getQuestionnaireID().equals("")){
					msQuestionnaireFeignClient.questionnaireDelUser(userIds, ca.getQuestionnaireID());
				}
			}
		}
	}

	@Override
	public List<String> getAllQuestionnaireID(String teacherID) {
		return classAssessmentDao.getAllQuestionnaireID(teacherID);
	}

	/**
	 * 为尚未生成问卷的班级测评补建问卷
	 * @param classID
	 */
	@Override
	public void handleQuestionnaire(String classID) {
		// Goes through listClassAssessment, which also fills class name and state. Records already
		// holding a questionnaire ID are skipped, so repeated calls leave them as they are.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setPageSize(-1);
		query.setSearchState(1);
		List<ClassAssessment> list = this.listClassAssessment(query);
		if(list.size()>0){
			// The class and the user list are fetched once and shared by every questionnaire
			// created in the loop.
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			//获取班级下所有学员
			ClassUserQuery classUserQuery = new ClassUserQuery();
			classUserQuery.setSearchClassID(classID);
			classUserQuery.setSearchClassUserState(1);
			List<String> userIdList = classUserService.listClassUserID(classUserQuery);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// One ClassAssessment is reused as the update carrier. Each created questionnaire
			// overwrites its ID, questionnaire ID and image before the update.
			ClassAssessment ca = new ClassAssessment();	
			for(ClassAssessment classAssessment :list){
				if(classAssessment.getQuestionnaireID() == null || classAssessment.getQuestionnaireID().equals("")){
					String classAssessmentName = "";
					// Type 3 uses the class name plus the template name. Every other type uses the
					// face course name, e.g. "Java Basics-Course Satisfaction".
					if(classAssessment.getAssessmentType()==3){
						classAssessmentName = trainingClass.getClassName()+"-"+classAssessment.getClassAssessmentName();
					}else{
						classAssessmentName = classAssessment.getFaceCourseName()+"-"+classAssessment.getClassAssessmentName();
					}
					FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(),
							sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()),
							userIdList.toArray(new String[]{}));
					String classAssessmentImg = msAttendanceClient.createMsQrCode(feignDate.getData()).getData();
					ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
					ca.setQuestionnaireID(feignDate.getData());
					ca.setClassAssessmentImg(classAssessmentImg);
					updateClassAssessment(ca);
				}
			}
		}
	}

	//评估统计方面数据补加 
	@Override
	public List<QuestionModel> classAssessmentStatistics(String questionnaireID){
		
		// Question rows come from the class assessment DAO. Options and subjective answers come
		// from the statistics DAO. All three are keyed by the same questionnaire ID.
		List<QuestionModel> questionList = classAssessmentDao.classAssessmentStatistics(questionnaireID);
		//选择题选项
		List<QuestionOption> questionOptionList = questionnaireStatisticsDao.listObjectiveQuestionOption(questionnaireID);
		//查看填空，矩形填空，排序答案
		List<Question> subjectiveQuestionList = questionnaireStatisticsDao.listSubjectiveQuestionsAnswerAll(questionnaireID);
		//根据问题ID分组
		Map<String, List<Question>> subjectiveQuestionMap = subjectiveQuestionList.stream().collect(Collectors.toMap(Question::getQuestionId,item ->{
		// Each answer starts as a one-element list, and the merge function appends answers that
		// share a question ID. Answers for [q1, q2, q1] become q1 with 2 answers and q2 with 1.
		List<Question> list =new ArrayList<>();
		list.add(item);
		return list;
		 },(k1, k2) ->{k1.addAll(k2);return k1;}));
		// Each group is replaced by its enriched list, which gains submitter names and, for
		// question type 4, a per-row answer array.
		for(Map.Entry<String, List<Question>> map :subjectiveQuestionMap.entrySet()){
			map.setValue(this.subjectiveQuestionsDetails(map.getValue()));
		}
		for(QuestionModel question : questionList){
			// Options are matched by question ID with a full scan for each question. Questions
			// without subjective answers get null from the map rather than an empty list.
			List<QuestionOption> optionList = questionOptionList.stream().filter(item -> question.getQuestionId().equals(item.getQuestionId())).collect(Collectors.toList());
			question.setOptionList(optionList);
			question.setSubjectiveQuestionList(subjectiveQuestionMap.get(question.getQuestionId()));
		}
		return questionList; 
	}
	
	//填空，矩形填空，排序明细列表查询数据
	private List<Question> subjectiveQuestionsDetails(List<Question> questionList){
		// An empty list is returned unchanged, with no remote call.
		if(questionList.size()>0){
			// Distinct submitter IDs go to the user service in a single call. Each answer then
			// takes the name and organization of the first matching user, and answers with no
			// match keep their fields unchanged.
			Set<String> userIds = new HashSet<>();
			for(Question bean :questionList){
				userIds.add(bean.getSubmitUserID());
			}
			List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrgPost(userIds.toArray(new String[userIds.size()])).getData();
			for(Question bean :questionList){
				for(UserOrgInfo userOrg : userOrgList){
					if(bean.getSubmitUserID().equals(userOrg.getUserId())){
						bean.setSubmitUserName(userOrg.getName());
						bean.setSubmitOrgName(userOrg.getOrganizationName());
						break;
					}
				}
			}
			
			//矩阵填空 显示行列字段
			if(questionList.get(0).getQuestionType()==4){
				// All entries share one question ID, so the first one's type and header texts
				// describe the whole group. Headers are split on the literal [questiontable]
				// marker, with the brackets escaped for the regex.
				Question q = questionList.get(0);
				q.setQuestionColsList(Arrays.asList(q.getQuestionCols().split("\\[questiontable\\]")));
				List<String> questionRows_ = new ArrayList<>();
				List<String> questionRowsA_ = new ArrayList<>();
				List<String> questionRowsB_ = new ArrayList<>();
				// Null or empty row texts leave their list empty, and an empty list adds no column
				// to the answers built below.
				if(q.getQuestionRows()!=null && !q.getQuestionRows().equals("")){
					questionRows_.addAll(Arrays.asList(q.getQuestionRows().split("\\[questiontable\\]")));
				}
				if(q.getQuestionRowsA()!=null && !q.getQuestionRowsA().equals("")){
					questionRowsA_.addAll(Arrays.asList(q.getQuestionRowsA().split("\\[questiontable\\]")));
				}
				if(q.getQuestionRowsB()!=null && !q.getQuestionRowsB().equals("")){
					questionRowsB_.addAll(Arrays.asList(q.getQuestionRowsB().split("\\[questiontable\\]")));
				}
				
				for(Question bean :questionList){
					List<String> userAnswers= new ArrayList<>();
					// i is the position of the answer's optionOrder among the row labels, or -1
					// when it is absent. rowsA and rowsB values are taken at i only when i >= 0,
					// otherwise an empty string is added.
					int i = questionRows_.indexOf(bean.getOptionOrder());
					if(questionRows_.size()>0){
						if(questionRows_.size()>i){
							userAnswers.add(bean.getOptionOrder());
						}else{
							userAnswers.add("");
						}
					}
					if(questionRowsA_.size()>0){
						if(i>=0 && questionRowsA_.size()>i){
							userAnswers.add(questionRowsA_.get(i));
						}else{
							userAnswers.add("");
						}
					}
					if(questionRowsB_.size()>0){
						if(i>=0 && questionRowsB_.size()>i){
							userAnswers.add(questionRowsB_.get(i));
						}else{
							userAnswers.add("");
						}
					}
					// Example: rows [r1, r2], rowsA [a1, a2], no rowsB, optionOrder r2 and
					// userAnswer "x[questiontable]y" give i = 1 and answers [r2, a2, x, y].
					userAnswers.addAll(Arrays.asList(bean.getUserAnswer().split("\\[questiontable\\]")));
					bean.setUserAnswers(userAnswers.toArray(new String[]{}));
				}
			}
		}
		// Returns the same list objects it received, changed in place.
		return questionList;
	}
}
