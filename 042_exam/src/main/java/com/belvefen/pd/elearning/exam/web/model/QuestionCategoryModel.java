/*
 * Represents a question category as a tree node. The category's own fields are forwarded to a held
 * QuestionCategory, parentCategoryName is stored beside it, and children holds nested models of
 * the same type, so a whole category tree can be built from these objects.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;

import java.util.ArrayList;
import java.util.List;

public class QuestionCategoryModel {
	private QuestionCategory questionCategory;
	private String parentCategoryName;
	
	private List<QuestionCategoryModel> children;
	
	/**
	 * Both constructors start children as an empty list, so getChildren returns a list that can be
	 * appended to until setChildren replaces it.
	 */
	public QuestionCategoryModel() {
		questionCategory = new QuestionCategory();
		children = new ArrayList<QuestionCategoryModel>();
	}
	
	/**
	 * Keeps the caller's QuestionCategory, so setters here change that object too.
	 */
	public QuestionCategoryModel(QuestionCategory questionCategory) {
		this.questionCategory = questionCategory;
		children = new ArrayList<QuestionCategoryModel>();
	}
	
	public String getParentCategoryName() {
		return parentCategoryName;
	}
	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}
	public String getCategoryID() {
		return questionCategory.getCategoryID();
	}
	public void setCategoryID(String categoryID) {
		questionCategory.setCategoryID(categoryID);;
	}
	public Integer getOrderNum() {
		return questionCategory.getOrderNum();
	}
	public void setOrderNum(Integer orderNum) {
		questionCategory.setOrderNum(orderNum);;
	}
	public Integer getNodeValue() {
		return questionCategory.getNodeValue();
	}
	public void setNodeValue(Integer nodeValue) {
		questionCategory.setNodeValue(nodeValue);
	}
	public String getNodePath() {
		return questionCategory.getNodePath();
	}
	public void setNodePath(String nodePath) {
		questionCategory.setNodePath(nodePath);
	}
	public String getCategoryName() {
		return questionCategory.getCategoryName();
	}
	public void setCategoryName(String categoryName) {
		questionCategory.setCategoryName(categoryName);
	}
	public String getParentID() {
		return questionCategory.getParentID();
	}
	public void setParentID(String parentID) {
		questionCategory.setParentID(parentID);;
	}
	/**
	 * No get prefix, so JavaBeans introspection does not list it as a property.
	 */
	public QuestionCategory returnQuestionCategory() {
		return questionCategory;
	}
	
	
	/**
	 * Returns the live list; adding a child to it changes this node directly.
	 */
	public List<QuestionCategoryModel> getChildren() {
		return children;
	}

	public void setChildren(List<QuestionCategoryModel> children) {
		this.children = children;
	}
	
	/**
	 * Read-only aliases: getId returns the category ID and getTitle the category name, so they
	 * change only through setCategoryID and setCategoryName.
	 */
	public String getId() {
		return questionCategory.getCategoryID();
	}
	
	public String getTitle() {
		return questionCategory.getCategoryName();
	}
	
	public Integer getCategoryType() {
		return questionCategory.getCategoryType();
	}

	public void setCategoryType(Integer categoryType) {
		questionCategory.setCategoryType(categoryType);
	}

	public String getScopeCode() {
		return questionCategory.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		questionCategory.setScopeCode(scopeCode);
	}
	
}
