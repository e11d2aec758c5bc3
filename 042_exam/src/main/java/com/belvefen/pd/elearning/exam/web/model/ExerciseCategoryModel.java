/*
 * Wraps an ExerciseCategory so that a page can bind its fields flat. Every category getter and
 * setter reads or writes the wrapped entity, while the parent name and the children live only on
 * the model. returnExerciseCategory hands out that same entity, so values set through the model
 * before the call are what the caller gets, and later changes to the entity show through the
 * model's getters.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.category.ExerciseCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * An exercise category as the page shows and posts it, with its children in the tree.
 */
public class ExerciseCategoryModel {
	private ExerciseCategory exerciseCategory;
	private String parentCategoryName;

	private List<ExerciseCategoryModel> children;

	/**
	 * Created eagerly so that the delegating setters never meet a null entity, even when a form
	 * binder calls them straight after this constructor.
	 */
	public ExerciseCategoryModel() {
		exerciseCategory = new ExerciseCategory();
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}
	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}
	public String getCategoryID() {
		return exerciseCategory.getCategoryID();
	}
	public void setCategoryID(String categoryID) {
		exerciseCategory.setCategoryID(categoryID);
	}
	public Integer getOrderNum() {
		return exerciseCategory.getOrderNum();
	}
	public void setOrderNum(Integer orderNum) {
		exerciseCategory.setOrderNum(orderNum);
	}
	public Integer getNodeValue() {
		return exerciseCategory.getNodeValue();
	}
	public void setNodeValue(Integer nodeValue) {
		exerciseCategory.setNodeValue(nodeValue);
	}
	public String getNodePath() {
		return exerciseCategory.getNodePath();
	}
	public void setNodePath(String nodePath) {
		exerciseCategory.setNodePath(nodePath);
	}
	public String getCategoryName() {
		return exerciseCategory.getCategoryName();
	}
	public void setCategoryName(String categoryName) {
		exerciseCategory.setCategoryName(categoryName);
	}
	public String getParentID() {
		return exerciseCategory.getParentID();
	}
	public void setParentID(String parentID) {
		exerciseCategory.setParentID(parentID);
	}
	public ExerciseCategory returnExerciseCategory() {
		return exerciseCategory;
	}
	public List<ExerciseCategoryModel> getChildren() {
		return children;
	}
	public void setChildren(List<ExerciseCategoryModel> children) {
		this.children = children;
	}
}
