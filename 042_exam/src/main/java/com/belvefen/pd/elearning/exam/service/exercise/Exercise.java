/*
 * Holds one exercise as a mutable bean: its ID, name, creation date, state, scope code and type,
 * plus the categories and management scopes linked to it and an optional exam ID. Values go in and
 * out only through getters and setters, which do no checks. ExerciseService takes and returns this
 * class, and its listExerciseCategory and listExerciseManagementScope return the same element
 * types that fill the two lists here.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Exercise {

	/**
	 * The state codes 1 and 2 share their numbers with the type codes below, so a bare 1 means
	 * start or linked module depending on which field it is compared with.
	 */
	public static final int EXERCISE_STATE_START = 1;
	public static final int EXERCISE_STATE_STOP = 2;
	// 关联模块
	public static final int EXERCISE_TYPE_WITH = 1;
	// 不关联模块
	public static final int EXERCISE_STATE_NO_WITH = 2;

	private String exerciseID;
	private String exerciseName;
	private Date createDate;
	/**
	 * This is an Integer, so it stays null until set; comparing it with == to an int constant such
	 * as EXERCISE_STATE_START unboxes it and throws NullPointerException when it is null.
	 */
	private Integer exerciseState;
	private String scopeCode;
	private Integer exerciseType;

	/**
	 * 分类ID
	 */
	private String categoryID;
	/**
	 * 分类名称
	 */
	private String categoryName;

	/**
	 * Starts as an empty list, so a fresh exercise reports no categories instead of null;
	 * setCategoryList stores the caller's list itself, so later changes to that list show here.
	 */
	private List<ExerciseCategory> categoryList = new ArrayList<>();

	public List<ExerciseManagementScope> getManagementList() {
		return managementList;
	}

	public void setManagementList(List<ExerciseManagementScope> managementList) {
		this.managementList = managementList;
	}

	/**
	 * Works like categoryList: it is empty by default and replaced by reference through
	 * setManagementList.
	 */
	private List<ExerciseManagementScope> managementList = new ArrayList<>();

	private String checkId;

	/**
	 * An exam ID paired with this exercise; ExerciseService pairs exam and exercise IDs through
	 * addExamExerciseAss and getExamAssExercise.
	 */
	private String examID;

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}

	public Integer getExerciseType() {
		return exerciseType;
	}

	public void setExerciseType(Integer exerciseType) {
		this.exerciseType = exerciseType;
	}

	public String getCheckId() {
		return checkId;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public String getExerciseID() {
		return exerciseID;
	}

	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}

	public String getExerciseName() {
		return exerciseName;
	}

	public void setExerciseName(String exerciseName) {
		this.exerciseName = exerciseName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public Integer getExerciseState() {
		return exerciseState;
	}

	public void setExerciseState(Integer exerciseState) {
		this.exerciseState = exerciseState;
	}

	public List<ExerciseCategory> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<ExerciseCategory> categoryList) {
		this.categoryList = categoryList;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

}
