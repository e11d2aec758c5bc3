/*
 * Links one exercise to one category by their IDs and has its own exerciseCategoryID;
 * ExerciseService.listExerciseCategory returns these for an exercise, and Exercise keeps them in
 * categoryList.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

public class ExerciseCategory {
	
	private String exerciseCategoryID;
	private String categoryID;
	private String exerciseID;
	
	public String getExerciseCategoryID() {
		return exerciseCategoryID;
	}
	public void setExerciseCategoryID(String exerciseCategoryID) {
		this.exerciseCategoryID = exerciseCategoryID;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getExerciseID() {
		return exerciseID;
	}
	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}
}
