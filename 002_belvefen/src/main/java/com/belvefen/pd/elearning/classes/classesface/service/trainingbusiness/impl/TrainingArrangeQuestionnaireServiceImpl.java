/*
 * Handles arrangements of type "questionnaire" by turning a template reference into a
 * class-specific questionnaire. On save, an arrangement with a classCourseID first has its stored
 * predecessor's data removed through deleteBusinessObj. A questionnaire is then built from the
 * template ID in faceCourseID, open from now until the class start date, and linked to the class.
 * The link ID replaces faceCourseID. Deletion resolves that link to find the questionnaire, then
 * removes its questions and the class link.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 问卷
 *
 */
@Service
public class TrainingArrangeQuestionnaireServiceImpl implements TrainingArrangeBusinessService {
	
	@Autowired
	private QuestionnaireService questionnaireService;
	@Autowired
	private ClassQuestionnaireService classQuestionnaireService;
	@Autowired
	private QuestionnaireQuestionService questionnaireQuestionService;
	@Autowired
	private CourseArrangementService courseArrangementService;
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	@Override
	public boolean checkType(String type) {
		return "questionnaire".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		// No object is looked up for this type, so callers receive null for any ID.
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {
		// Old data is removed before anything is created, so an edit yields a new questionnaire
		// and a new link ID rather than changing the existing ones.
		if(StringUtils.hasText(courseArrangement.getClassCourseID())) {
			TrainingArrangement arrangement = courseArrangementService.getTrainingArrangement(courseArrangement.getClassCourseID());
			this.deleteBusinessObj(arrangement);
		}
		//获取班级
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(courseArrangement.getClassID());
		Date startDate = new Date();
		Date endDate = trainingClass.getStartDate();
		// faceCourseID is read as the template ID and userID is passed along. The window runs from
		// the moment of saving to the class start date.
		Questionnaire questionnaire = questionnaireService.addQuestionnaireByTemplate(courseArrangement.getFaceCourseID(),courseArrangement.getUserID(),startDate,endDate);
		String businessID = classQuestionnaireService.addClassQuestionnaireByID(questionnaire.getQuestionnaireID(),courseArrangement.getClassID(),courseArrangement.getUserID());
		// From here on faceCourseID is the class questionnaire ID, which is the value
		// deleteBusinessObj looks up.
		courseArrangement.setFaceCourseID(businessID);
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
		//先删除问卷问题数据 
		ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
		// Both deletions key on the questionnaire ID read from the class questionnaire record; if
		// getClassQuestionnaire returns null, this line throws before anything is deleted.
		questionnaireQuestionService.deleteQuestionnaireQuestion(new String[] {classQuestionnaire.getQuestionnaireID()});
		//班级问卷数据
		classQuestionnaireService.deleteClassQuestionnaire(new String[] {classQuestionnaire.getQuestionnaireID()});
	}
	

}
