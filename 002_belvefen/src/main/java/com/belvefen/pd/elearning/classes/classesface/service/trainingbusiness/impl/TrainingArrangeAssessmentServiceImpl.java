/*
 * Handles training arrangements of type "assessment" by backing each one with a class assessment.
 * On save, an arrangement that already has a classCourseID first has its stored predecessor's
 * assessment removed through deleteBusinessObj. A new assessment is then created for the class,
 * open from the moment of saving until the class start date, and its questionnaires are bound. The
 * new assessment ID is written back into faceCourseID, which is the value deleteBusinessObj later
 * deletes by. getBusinessObj resolves a business ID as a questionnaire template.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 评估
 *
 */
@Service
public class TrainingArrangeAssessmentServiceImpl implements TrainingArrangeBusinessService {
	
	@Autowired
	private QuestionnaireTemplateService questionnaireTemplateService;
	@Autowired
	private ClassAssessmentService classAssessmentService;
	@Autowired
	private CourseArrangementService courseArrangementService;
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
	@Autowired
	private ClassUserService classUserService;
	
	@Override
	public boolean checkType(String type) {
		// Exact, case-sensitive match; a null type gives false rather than an exception.
		return "assessment".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		return questionnaireTemplateService.getQuestionnaireTemplate(businessID);
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {
		// A non-blank classCourseID marks an existing arrangement, so its stored copy is loaded
		// and the old assessment deleted first; an edit therefore always produces a new assessment
		// ID rather than changing the old one.
		if(StringUtils.hasText(courseArrangement.getClassCourseID())) {
			TrainingArrangement arrangement = courseArrangementService.getTrainingArrangement(courseArrangement.getClassCourseID());
			this.deleteBusinessObj(arrangement);
		}
		//获取班级
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(courseArrangement.getClassID());
		// The window runs from now to the class start date, so saving three days before the class
		// starts gives a three-day window.
		Date startDate = new Date();
		Date endDate = trainingClass.getStartDate();
		String classAssessmentID = classAssessmentService.addClassAssessmentByID(courseArrangement.getClassID(),courseArrangement.getFaceCourseID(),startDate,endDate);
		//处理问卷并进行绑定
		classAssessmentService.handleQuestionnaire(courseArrangement.getClassID());
		courseArrangement.setFaceCourseID(classAssessmentID);
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
		// Deletes by faceCourseID, which after a save holds the assessment ID set by
		// addOrUpdateBusinessObj.
		classAssessmentService.deleteClassAssessment(new String[] {courseArrangement.getFaceCourseID()});
	}

}
