/*
 * A tree node built on an ExamCategory. The category's own fields pass through to the wrapped
 * object, while the parent's name and the list of child nodes live on the model. getId and
 * getTitle expose the category ID and name a second time under tree-style names.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.category.ExamCategory;

import java.util.ArrayList;
import java.util.List;

public class ExamCategoryModel{

	private ExamCategory examCategory = new ExamCategory();
	private String parentCategoryName;
	/**
	 * Starts as an empty list, so a leaf node returns no children rather than null, unless
	 * setChildren is handed null.
	 */
	private List<ExamCategoryModel> children = new ArrayList<>();

	/**
	 * Read-only alias. It always returns the same value as getCategoryID, and it changes when
	 * setCategoryID is called.
	 */
	public String getId() {
		return examCategory.getCategoryID();
	}

	/**
	 * Read-only alias that matches getCategoryName.
	 */
	public String getTitle() {
		return examCategory.getCategoryName();
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}

	public List<ExamCategoryModel> getChildren() {
		return children;
	}

	public void setChildren(List<ExamCategoryModel> children) {
		this.children = children;
	}

	public String getCategoryID() {
		return examCategory.getCategoryID();
	}

	public void setCategoryID(String categoryID) {
		examCategory.setCategoryID(categoryID);
	}

	public String getCategoryName() {
		return examCategory.getCategoryName();
	}

	public void setCategoryName(String categoryName) {
		this.examCategory.setCategoryName(categoryName);;
	}

	public Integer getOrderNum() {
		return examCategory.getOrderNum();
	}

	public void setOrderNum(Integer orderNum) {
		this.examCategory.setOrderNum(orderNum);;
	}

	public Integer getNodeValue() {
		return examCategory.getNodeValue();
	}

	public void setNodeValue(Integer nodeValue) {
		this.examCategory.setNodeValue(nodeValue);
	}

	public String getNodePath() {
		return examCategory.getNodePath();
	}

	public void setNodePath(String nodePath) {
		this.examCategory.setNodePath(nodePath);;
	}

	public String getParentID() {
		return examCategory.getParentID();
	}

	public void setParentID(String parentID) {
		this.examCategory.setParentID(parentID);
		
	}
	
	/**
	 * Returns the live wrapped object, not a copy. Its name lacks the get prefix, so bean-style
	 * property lookup does not list it as a property.
	 */
	public ExamCategory returnExamCategory() {
		return examCategory;
	}
	
	
	
}
