/*
 * Manages class assessment records stored through ClassAssessmentDao and links them to
 * questionnaires held in a remote questionnaire service. The init methods create a default
 * class-level (type 3) or course-level (type 4) record from the first remote template when none
 * exists. That record's end date is set seven days after the class ends. handleQuestionnaire later
 * creates the missing remote questionnaires for active records and stores each questionnaire ID
 * with a QR code value. Listing methods copy class name and state from TrainingClassBasicService
 * onto the rows, and the sync methods push student additions and removals to the linked
 * questionnaires of active records while the class state is 6 or 7.
 */
package com.belvefen.pd.elearning.classes.classassessment.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.dao.ClassAssessmentDao;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssessmentServiceImpl implements ClassAssessmentService {
	
	@Autowired
	private ClassAssessmentDao classAssessmentDao;
	
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	/**
	 * Remote client used to list templates, create questionnaires and add or remove their
	 * participants.
	 */
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
	
	@Autowired
	private ClassUserService classUserService;
	@Autowired
	private QuestionnaireTemplateService questionnaireTemplateService;
	/**
	 * Used here only to turn a new questionnaire ID into the QR code value stored on the record.
	 */
	@Autowired
	private MsAttendanceClient msAttendanceClient;
	
	@Override
	public void addClassAssessment(ClassAssessment classAssessment) {
		// addClassAssessmentByID reads getClassAssessmentID() from this same object after the
		// call, because nothing is returned here.
		classAssessmentDao.addClassAssessment(classAssessment);
	}

	/**
	 * 新增其他测试，非默认
	 */
	@Override
	public String addClassAssessmentByID(String classID,String templateID, Date startDate, Date endDate) {
		// The template comes from the local QuestionnaireTemplateService, not the remote client
		// the init methods use. The resulting type 3 record is active at once and has no
		// questionnaire ID until handleQuestionnaire runs.
		com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate questionnaireTemplate = questionnaireTemplateService.getQuestionnaireTemplate(templateID);
		
		ClassAssessment classAssessment = new ClassAssessment();
		classAssessment.setTemplateID(templateID);
		classAssessment.setClassAssessmentName(questionnaireTemplate.getTemplateName());
		classAssessment.setAssessmentType(3);
		classAssessment.setStartDate(startDate);
		classAssessment.setClassID(classID);
		classAssessment.setState(1);
		classAssessment.setEndDate(endDate);
		
		addClassAssessment(classAssessment);
		return classAssessment.getClassAssessmentID();
	}

	/**
	 * 为尚未生成问卷的班级测评补建问卷
	 * @param classID
	 */
	@Override
	public void handleQuestionnaire(String classID) {
		// Selects this class's records with search state 1 and page size -1. listClassAssessment
		// returns an empty list without querying when classID is null or empty.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setPageSize(-1);
		query.setSearchState(1);
		List<ClassAssessment> list = this.listClassAssessment(query);
		if(list.size()>0){
			// The class and its state-1 student IDs are fetched once, before the loop, and reused
			// for every record that still needs a questionnaire.
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			//获取班级下所有学员
			ClassUserQuery classUserQuery = new ClassUserQuery();
			classUserQuery.setSearchClassID(classID);
			classUserQuery.setSearchClassUserState(1);
			List<String> userIdList = classUserService.listClassUserID(classUserQuery);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A single update object is reused: its ID, questionnaire ID and image are overwritten
			// for each record just before each update.
			ClassAssessment ca = new ClassAssessment();	
			for(ClassAssessment classAssessment :list){
				// Only records with a null or empty questionnaire ID get one, so repeated runs
				// skip records that are already linked.
				if(classAssessment.getQuestionnaireID() == null || classAssessment.getQuestionnaireID().equals("")){
					String classAssessmentName = "";
					// Type 3 titles are prefixed with the class name and all others with the face
					// course name; class "Java Basics" and assessment "Feedback" give "Java
					// Basics-Feedback".
					if(classAssessment.getAssessmentType()==3){
						classAssessmentName = trainingClass.getClassName()+"-"+classAssessment.getClassAssessmentName();
					}else{
						classAssessmentName = classAssessment.getFaceCourseName()+"-"+classAssessment.getClassAssessmentName();
					}
					// Creates the questionnaire from the record's template, with the class creator
					// as owner, dates formatted as yyyy-MM-dd HH:mm:ss and all current students as
					// participants. getData() carries the new questionnaire ID.
					FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(),
							sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()),
							userIdList.toArray(new String[]{}));
					// The new questionnaire ID is passed to the attendance service, and the
					// returned data is stored as the record's image value.
					String classAssessmentImg = msAttendanceClient.createMsQrCode(feignDate.getData()).getData();
					ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
					ca.setQuestionnaireID(feignDate.getData());
					ca.setClassAssessmentImg(classAssessmentImg);
					updateClassAssessment(ca);
				}
			}
		}
	}

	@Override
	public void initClassAssessment(String classID) {
		
		// The query filters only by class and type, not state, so any existing type 3 record,
		// active or not, prevents a second one.
		ClassAssessmentQuery query=new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(3);
		List<ClassAssessment> list=this.listClassAssessment(query);
		
		if(list.isEmpty()) {
			TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(classID);
			
			// Only the first template returned is used; an empty or null list means nothing is
			// created.
			FeignListDate<QuestionnaireTemplate> tempList=msQuestionnaireFeignClient.listQuestionnaireTemplate(3,1);
			
			
			if(tempList.getData()!=null&&tempList.getData().size()>0) {
				QuestionnaireTemplate template=tempList.getData().get(0);
				ClassAssessment classAssessment=new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(3);//美好评价
				classAssessment.setStartDate(trainingClass.getStartDate());
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setState(1);//激活
				
				//结束日期为结束后7天
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);
				
				classAssessment.setEndDate(c.getTime());
				
				// No questionnaire is created here; the record waits for handleQuestionnaire to
				// link one.
				addClassAssessment(classAssessment);
			}
		}
		
	}

	@Override
	public void initClassCourseAssessment(String classID,String classCourseID) {
		// Same pattern as initClassAssessment, but existence is checked per class course: class,
		// type 4 and class course ID.
		ClassAssessmentQuery query=new ClassAssessmentQuery();
		query.setSearchClassID(classID);
		query.setSearchAssessmentType(4);
		query.setSearchClassCourseID(classCourseID);
		List<ClassAssessment> list=this.listClassAssessment(query);
		
		if(list.isEmpty()) {
			TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(classID);
			
			FeignListDate<QuestionnaireTemplate> tempList=msQuestionnaireFeignClient.listQuestionnaireTemplate(4,1);

			if(tempList.getData()!=null&&tempList.getData().size()>0) {
				QuestionnaireTemplate template=tempList.getData().get(0);
				ClassAssessment classAssessment=new ClassAssessment();
				classAssessment.setTemplateID(template.getTemplateID());
				classAssessment.setClassAssessmentName(template.getTemplateName());
				classAssessment.setAssessmentType(4);//课程评价
				classAssessment.setStartDate(trainingClass.getStartDate());
				classAssessment.setClassID(trainingClass.getClassID());
				classAssessment.setClassCourseID(classCourseID);
				classAssessment.setState(1);//激活
				
				//结束日期为结束后7天
				Calendar c = Calendar.getInstance();
				c.setTime(trainingClass.getEndDate());
				c.add(Calendar.DATE, 7);
				
				classAssessment.setEndDate(c.getTime());
				
				addClassAssessment(classAssessment);
				
				
				
				// The questionnaire is created immediately only when publish state is 1 and class
				// state is 6. Otherwise the new record waits for handleQuestionnaire, like the
				// type 3 one.
				if(trainingClass.getPublishState()==1 && trainingClass.getClassState()==6){
					//如果班级已经发布/班级状态是正常的 则同步到问卷
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
					ClassAssessment ca=new ClassAssessment();
					
					ClassUserQuery classUserQuery=new ClassUserQuery();
					classUserQuery.setSearchClassID(trainingClass.getClassID());
					classUserQuery.setSearchClassUserState(1);//学员状态					
					List<String> userIdList=classUserService.listClassUserID(classUserQuery);
					
					ClassAssessmentQuery caquery=new ClassAssessmentQuery();
					caquery.setSearchClassID(classID);
					caquery.setSearchAssessmentType(4);
					caquery.setSearchClassCourseID(classCourseID);
					List<ClassAssessment> caList=this.listClassAssessment(query);
					//没问卷则创建
					if(classAssessment.getQuestionnaireID()==null||classAssessment.getQuestionnaireID().equals("")) {
						//问卷名称:面授课程名称-班级课程评价
						String classAssessmentName=caList.get(0).getFaceCourseName()+"-"+classAssessment.getClassAssessmentName();
						// Same remote creation as in handleQuestionnaire, but no QR code is
						// requested, so ca receives only the questionnaire ID.
						FeignDate<String> feignDate=msQuestionnaireFeignClient.addClassAssessment(classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName, classAssessment.getAssessmentType(), sdf.format(classAssessment.getStartDate()), sdf.format(classAssessment.getEndDate()), userIdList.toArray(new String[]{}));
						//创建完成将问卷ID更新classAssessment实体
						ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
						ca.setQuestionnaireID(feignDate.getData());
						this.updateClassAssessment(ca);
					}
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
	public List<ClassAssessment> listClassAssessment(ClassAssessmentQuery query) {
		List<ClassAssessment> resultList=new ArrayList<ClassAssessment>();
		// Without a class ID the DAO is never called and an empty list comes back. Otherwise the
		// class is loaded once and its name and state are copied onto every row.
		if(query.getSearchClassID()!=null&&!query.getSearchClassID().equals("")) {
			resultList=classAssessmentDao.listClassAssessment(query);
			TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(query.getSearchClassID());
			for (ClassAssessment classAssessment : resultList) {
				classAssessment.setClassName(trainingClass.getClassName());
				classAssessment.setClassState(trainingClass.getClassState());
			}
		}
		return resultList;
	}
	
	@Override
	public List<ClassAssessment> listClassAssessmentAll(ClassAssessmentQuery query) {
		// Unlike listClassAssessment, this accepts rows from any class and loads each row's class
		// separately.
		List<ClassAssessment> resultList=classAssessmentDao.listClassAssessment(query);
		for (int i = 0; i < resultList.size(); i++) {
			TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(resultList.get(i).getClassID());
			// A row is kept only if its class exists and it has a non-empty questionnaire ID; all
			// other rows are removed from the list in place.
			if(trainingClass!=null&&resultList.get(i).getQuestionnaireID()!=null&&!"".equals(resultList.get(i).getQuestionnaireID())) {
				resultList.get(i).setClassName(trainingClass.getClassName());
				resultList.get(i).setClassState(trainingClass.getClassState());
			}else {
				resultList.remove(i);
				// After remove, the next element shifts into slot i. For example, removing index 2
				// of 5 moves old index 3 to 2, and i-- followed by i++ revisits index 2, so
				// nothing is skipped.
				i--;
			}
		}
		return resultList;
	}

	@Override
	public void syncAddClassAssessmentUser(String classID, String[] userIds) {
		// An unknown class ends the call without doing anything.
		TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(classID);
		if(trainingClass==null){
			return;
		}
		//班级状态为6或7时,同步问卷学员
		if( trainingClass.getClassState()==6 ||  trainingClass.getClassState()==7){
			ClassAssessmentQuery query=new ClassAssessmentQuery();
			query.setSearchClassID(classID);
			query.setPageSize(-1);
			query.setSearchState(1);
			// Reads the DAO directly instead of listClassAssessment, so rows are not enriched and
			// no class lookup repeats.
			List<ClassAssessment> list=classAssessmentDao.listClassAssessment(query);
			if(list.size()>0) {
				for (ClassAssessment ca : list) {
					// Records without a questionnaire are skipped. The same userIds go to each
					// linked questionnaire in turn, and an exception from one call stops the loop
					// after earlier questionnaires were already updated.
					if(ca.getQuestionnaireID()!=null&&!ca.getQuestionnaireID().equals("")) {
						msQuestionnaireFeignClient.questionnaireAddUser(userIds, ca.getQuestionnaireID());
					}
				}
			}
		}
	}

	//删除学员
	@Override
	public void syncDelClassAssessmentUser(String classID, String[] userIds) {
		// Mirrors syncAddClassAssessmentUser in checks and record selection, but calls
		// questionnaireDelUser for each linked questionnaire.
		TrainingClass trainingClass=trainingClassBasicService.getTrainingClass(classID);
		if(trainingClass==null){
			return;
		}
		//班级状态为6或7时,同步问卷学员
		if( trainingClass.getClassState()==6 ||  trainingClass.getClassState()==7){
			ClassAssessmentQuery query=new ClassAssessmentQuery();
			query.setSearchClassID(classID);
			query.setPageSize(-1);
			query.setSearchState(1);
			List<ClassAssessment> list=classAssessmentDao.listClassAssessment(query);
			if(list.size()>0) {
				for (ClassAssessment ca : list) {
					if(ca.getQuestionnaireID()!=null&&!ca.getQuestionnaireID().equals("")) {
						msQuestionnaireFeignClient.questionnaireDelUser(userIds, ca.getQuestionnaireID());
					}
				}
			}
		}
	}

	@Override
	public List<String> getAllQuestionnaireID(String teacherID) {
		return classAssessmentDao.getAllQuestionnaireID(teacherID);
	}

	@Override
	public ClassAssessment getClassAssessmentByQuestionnaire(String questionnaireID) {
		// The lookup uses only the questionnaire ID, with no class filter, and goes straight to
		// the DAO. It returns the first match, or null when there is none.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchQuestionNaireID(questionnaireID);
		List<ClassAssessment> list = classAssessmentDao.listClassAssessment(query);
		return list.isEmpty() ? null : list.get(0);
	}
}
