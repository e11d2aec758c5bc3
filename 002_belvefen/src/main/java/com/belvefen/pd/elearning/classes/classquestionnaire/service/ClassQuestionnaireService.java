/*
 * Declares the class-questionnaire operations. These are plain create, update, delete, lookup and
 * listing, plus two composite creates that also register the class's members as survey subjects.
 * One of the composite creates also places the questionnaire on the class timetable. Delete takes
 * an array, so one ID or many go through the same call.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.service;

import java.util.Date;
import java.util.List;

public interface ClassQuestionnaireService{
	
	/**
	 * 添加班级问卷
	 * @param classQuestionnaire
	 */
	public void addClassQuestionnaire(ClassQuestionnaire classQuestionnaire);
	
	/**
	 * 修改班级问卷
	 * @param classQuestionnaire
	 */
	public void updateClassQuestionnaire(ClassQuestionnaire classQuestionnaire);
	
	/**
	 * 根据班级问卷ID，删除班级问卷信息
	 * 整合删除多条/单条
	 * @param classQuestionnaireID
	 */
	public void deleteClassQuestionnaire(String[] classQuestionnaireID);
	
	/**
	 * 查询班级问卷详情
	 * @param classQuestionnaireID
	 */
	public ClassQuestionnaire getClassQuestionnaire(String classQuestionnaireID);
	
	/**
	 * 查询班级问卷信息
	 * @param query
	 */
	public List<ClassQuestionnaire> listClassQuestionnaire(ClassQuestionnaireQuery query);
	
	/**
	 * 添加班级问卷并将班级学员设为调查对象，返回班级问卷ID
	 */
	public String addClassQuestionnaireByID(String questionnaireID,String classID ,String userID);
	
	/**
	 * 安排班级问卷
	 */
	public void addArrangementClassQuestionnaire(ClassQuestionnaire classQuestionnaire,String userID,String timeSlot,Date trainingDate);
}
