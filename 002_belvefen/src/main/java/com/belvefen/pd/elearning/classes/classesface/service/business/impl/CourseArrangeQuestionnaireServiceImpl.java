/*
 * Handles course arrangements of type "questionnaire", whose faceCourseID identifies a class
 * questionnaire link. Each working method first resolves that link and takes the questionnaire ID
 * from it. Deleting removes the questionnaire's questions and the class questionnaire. A time
 * update opens the questionnaire from the start of the training day until the class end date, and
 * completion depends on the user's submitted result. Creating and editing do nothing here.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseArrangeQuestionnaireServiceImpl implements CourseArrangeBusinessService {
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

	@Autowired
	private QuestionnaireBasicService questionnaireBasicService ;
	

	@Override
	public boolean checkType(String type) {
		return "questionnaire".equals(type) ;
	}

	@Override
	public Object getBusinessObj(String id) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {

	}

	@Override
	public void deleteBusinessObj(CourseArrangement courseArrangement) {
		// faceCourseID is taken from the passed arrangement without a stored lookup, so it must
		// already be set. If no link is found, reading its questionnaire ID fails. Questions are
		// deleted first, then the class questionnaire, both by questionnaire ID.
		ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
		//删除问卷题目
        questionnaireQuestionService.deleteQuestionnaireQuestion(new String[]{classQuestionnaire.getQuestionnaireID()});
        //删除问卷
        classQuestionnaireService.deleteClassQuestionnaire(new String[]{classQuestionnaire.getQuestionnaireID()});
	}

	@Override
	public void updateTime(CourseArrangement courseArrangement) {
		String faceCourseID = courseArrangement.getFaceCourseID();
		ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(faceCourseID);
		String questionnaireID = classQuestionnaire.getQuestionnaireID();
		Questionnaire questionnaire = questionnaireService.getQuestionnaire(questionnaireID);

		SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The class is looked up by the passed arrangement's class ID, and only its end date is
		// used.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(courseArrangement.getClassID());

		Date trainingDate = courseArrangement.getTrainingDate();

		Date startDate = null;
		try {
			// The begin time is midnight of the training day, e.g. D 00:00:00. If parsing fails,
			// startDate stays null and null is saved as the begin date.
			startDate = sdf.parse(sdfdate.format(trainingDate) + " 00:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}


		questionnaire.setBeginDate(startDate);
		// The class end date is copied as is, so the questionnaire stays open until the class
		// ends.
		questionnaire.setEndDate(trainingClass.getEndDate());
		questionnaireService.updateQuestionnaire(questionnaire);

	}

	@Override
	public int isFinish(String userID, CourseArrangement courseArrangement) {
		ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
        // A missing link or a missing questionnaire ID counts as not finished instead of failing.
        if (classQuestionnaire!=null&&classQuestionnaire.getQuestionnaireID()!=null) {
            QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classQuestionnaire.getQuestionnaireID(), userID);
            // Only submit state 2 counts as finished and returns 1. Any other state, or no result
            // at all, returns 0.
            if(questionnaireResult!=null&&questionnaireResult.getSubmitState()==2){
                return 1;
            }
        }
		return 0;
	}
}
