/*
 * Adds exercise filters to the generic Query base: name, scope code, user ID, category ID and
 * type. Every field starts null and is filled only by its setter.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

import com.belvefen.kcloud.core.service.Query;

/**
 * T is passed to Query unchanged; ExerciseService declares its query parameters as the raw type
 * ExerciseQuery, so calls there get no compile-time check on T.
 */
public class ExerciseQuery<T> extends Query<T>{
	
	private String searchExerciseName;
	private String searchScopeCode;
	private String searchUserId;
	private String categoryID;

	public Integer getSearchExerciseType() {
		return searchExerciseType;
	}

	public void setSearchExerciseType(Integer searchExerciseType) {
		this.searchExerciseType = searchExerciseType;
	}

	/**
	 * 关联类型（1：关联模块，2：不关联模块）
	 */
	private Integer searchExerciseType;

	
	public String getSearchExerciseName() {
		return searchExerciseName;
	}
	
	public void setSearchExerciseName(String searchExerciseName) {
		this.searchExerciseName = searchExerciseName;
	}
	
	public String getSearchScopeCode() {
		return searchScopeCode;
	}
	
	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchUserId() {
		return searchUserId;
	}

	public void setSearchUserId(String searchUserId) {
		this.searchUserId = searchUserId;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

}
