/*
 * Declares the class assessment operations: create, update, delete, fetch and list, setup for a
 * class or a class course, questionnaire lookups, and keeping assessment users in step with class
 * membership. The message receiver calls listClassAssessment, updateClassAssessment and the two
 * sync methods. It expects listClassAssessment to return a non-null list, because it calls size()
 * on the result.
 */
package com.belvefen.pd.elearning.classes.classassessment.service;

import java.util.Date;
import java.util.List;

public interface ClassAssessmentService {
	
	public void addClassAssessment(ClassAssessment classAssessment);

	public String addClassAssessmentByID(String classID,String templateID, Date startDate, Date endDate);

	public void handleQuestionnaire(String classID);
	
	public void initClassAssessment(String classID);
	
	//初始化班级课程考试
	public void initClassCourseAssessment(String classID,String classCourseID);
	
	public void updateClassAssessment(ClassAssessment classAssessment);
	
	public void deleteClassAssessment(String[] ids);
	
	public ClassAssessment getClassAssessment(String ClassAssessmentID);
	
	public List<ClassAssessment> listClassAssessment(ClassAssessmentQuery query);
	
	public void syncAddClassAssessmentUser(String classID,String[] userIDs);
	
	public void syncDelClassAssessmentUser(String classID,String[] userIDs);
	
	List<String> getAllQuestionnaireID(String teacherID);
	
	List<ClassAssessment> listClassAssessmentAll(ClassAssessmentQuery query);

	public ClassAssessment getClassAssessmentByQuestionnaire(String questionnaireID);
}
