/*
 * The five plain operations pass straight to the DAO. The two composite methods insert a record,
 * fetch the class's members from the training-class client, and hand their user IDs to the
 * questionnaire client. The arrangement variant then adds a course-arrangement entry that points
 * at the newly inserted record.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.service.impl;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classquestionnaire.dao.ClassQuestionnaireDao;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.ClassUser;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.MsTrainingClassFeignClient;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassQuestionnaireServiceImpl implements ClassQuestionnaireService{

	@Autowired
	private ClassQuestionnaireDao classQuestionnaireDao;
	@Autowired
	private MsTrainingClassFeignClient msTrainingClassFeignClient;
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
	@Autowired
	private CourseArrangementService courseArrangementService;
	
	@Override
	public void addClassQuestionnaire(ClassQuestionnaire classQuestionnaire){
		classQuestionnaireDao.addClassQuestionnaire(classQuestionnaire);
	}
	
	@Override
	public void updateClassQuestionnaire(ClassQuestionnaire classQuestionnaire){
		classQuestionnaireDao.updateClassQuestionnaire(classQuestionnaire);
	}
	
	@Override
	public void deleteClassQuestionnaire(String[] classQuestionnaireID){
		classQuestionnaireDao.deleteClassQuestionnaire(classQuestionnaireID);
	}
	
	@Override
	public ClassQuestionnaire getClassQuestionnaire(String classQuestionnaireID){
		return classQuestionnaireDao.getClassQuestionnaire(classQuestionnaireID);
	}
	
	@Override
	public List<ClassQuestionnaire> listClassQuestionnaire(ClassQuestionnaireQuery query){
		return classQuestionnaireDao.listClassQuestionnaire(query);
	}

	/**
	 * Builds the record from the three arguments rather than from a caller's object. The ID it
	 * returns is read from the object after the insert, so it is whatever the DAO insert left in
	 * classQuestionnaireID; nothing here assigns it.
	 */
	@Override
	public String addClassQuestionnaireByID(String questionnaireID,String classID,String userID) {
		ClassQuestionnaire classQuestionnaire=new ClassQuestionnaire();
		classQuestionnaire.setCreateDate(new Date());
		classQuestionnaire.setQuestionnaireID(questionnaireID);
		classQuestionnaire.setIsEnable(ClassQuestionnaire.IS_ENABLE_ON);
		classQuestionnaire.setCreateUser(userID);
		classQuestionnaire.setClassID(classID);
		this.addClassQuestionnaire(classQuestionnaire);
		String classQuestionnaireID=classQuestionnaire.getClassQuestionnaireID();
		String questionNaireID=classQuestionnaire.getQuestionnaireID();
		
		// userIDs is sized to the member list, and i indexes it so that each member's user ID
		// lands in list order, for example three members give a three-element array.
		List<ClassUser> classUserList=msTrainingClassFeignClient.getClassUserInfo(classQuestionnaire.getClassID(),-1).getData();
		String[] userIDs = new String[classUserList.size()];
		int i=0;
		// For a class with no members, both questionnaire calls are skipped, so the record is
		// still created but no one is added as a survey subject.
		if(classUserList.size()!=0) {
			for(ClassUser classUser : classUserList) {
				userIDs[i]=classUser.getUserOrgInfo().getUserId();
				i++;
			}
			// Registers the collected users as survey objects for the questionnaire, then adds
			// them to it; both calls receive the same array.
			msQuestionnaireFeignClient.addQuestionnaireSurveyObject(userIDs, questionNaireID, 2);
			msQuestionnaireFeignClient.questionInfoAddUser(userIDs, questionNaireID);
		}
		
		
		return classQuestionnaireID;
	}
	
	/**
	 * 安排班级问卷
	 */
	@Override
	public void addArrangementClassQuestionnaire(ClassQuestionnaire classQuestionnaire,String userID,String timeSlot,Date trainingDate) {
		// Modifies the caller's object in place by overwriting the creation date, enabled flag and
		// creator. The caller must already have set classID, questionnaireID and
		// questionnaireName, because the code below reads them.
		classQuestionnaire.setCreateDate(new Date());
		classQuestionnaire.setIsEnable(ClassQuestionnaire.IS_ENABLE_ON);
		classQuestionnaire.setCreateUser(userID);
		this.addClassQuestionnaire(classQuestionnaire);
		String questionNaireID=classQuestionnaire.getQuestionnaireID();
		
		// Same member-to-survey-subject step as addClassQuestionnaireByID, including skipping both
		// calls for an empty class.
		List<ClassUser> classUserList=msTrainingClassFeignClient.getClassUserInfo(classQuestionnaire.getClassID(),-1).getData();
		String[] userIDs = new String[classUserList.size()];
		int i=0;
		if(classUserList.size()!=0) {
			for(ClassUser classUser : classUserList) {
				userIDs[i]=classUser.getUserOrgInfo().getUserId();
				i++;
			}
			msQuestionnaireFeignClient.addQuestionnaireSurveyObject(userIDs, questionNaireID, 2);
			msQuestionnaireFeignClient.questionInfoAddUser(userIDs, questionNaireID);
		}
		// This must run after the insert, because the entry's course ID is the class-questionnaire
		// ID read back from the object. The type string marks the entry as a questionnaire.
		CourseArrangement courseArrangement=new CourseArrangement();
		courseArrangement.setTrainingDate(trainingDate);
		courseArrangement.setClassID(classQuestionnaire.getClassID());
		courseArrangement.setFaceCourseID(classQuestionnaire.getClassQuestionnaireID());
		courseArrangement.setFaceCourseName(classQuestionnaire.getQuestionnaireName());
		courseArrangement.setType("questionnaire");
		courseArrangement.setTimeSlot(timeSlot);
		courseArrangementService.addCourseArrangement(courseArrangement);
	}
}
