/*
 * Forwards the fields of one Question to flat bean properties for a question list, and adds
 * categoryName, which is stored on this model. There is no constructor, so question starts null
 * and every forwarding accessor throws NullPointerException until setQuestion supplies a Question;
 * getQuestion, getCategoryName and setCategoryName work without one.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.tag.Tag;

import java.util.Date;
import java.util.List;

public class QuestionListModel {
	private Question question;
	/**
	 * Set separately from the Question; the model does not look the name up from getCategoryID.
	 */
	private String categoryName;//题库类型名称

	
	/**
	 * Reads and writes the Question like the accessors below, so it too needs setQuestion first.
	 */
	public Integer getWrongTopic() {
		return question.getWrongTopic();
	}

	public void setWrongTopic(Integer wrongTopic) {
		question.setWrongTopic(wrongTopic);
	}

	public Question getQuestion() {
		return question;
	}

	/**
	 * Must run before any forwarding accessor; replacing the Question redirects all of them, and
	 * values set earlier stay on the previous object.
	 */
	public void setQuestion(Question question) {
		this.question = question;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getQuestionID() {
		return question.getQuestionID();
	}

	public void setQuestionID(String questionID) {
		question.setQuestionID(questionID);;
	}

	public String getImageID() {
		return question.getImageID();
	}

	public void setImageID(String imageID) {
		question.setImageID(imageID);;
	}

	public QuestionType getType() {
		return question.getType();
	}

	public void setType(QuestionType type) {
		question.setType(type);;
	}

	public String getResolve() {
		return question.getResolve();
	}

	public void setResolve(String resolve) {
		question.setResolve(resolve);;
	}

	/**
	 * Forwards the Question's tag list as is; this model neither copies nor filters it.
	 */
	public List<Tag> getTagList() {
		return question.getTagList();
	}

	public void setTagList(List<Tag> tagList) {
		question.setTagList(tagList);
	}

	public String getContent() {
		return question.getContent();
	}

	public void setContent(String content) {
		question.setContent(content);;
	}

	public Integer getScore() {
		return question.getScore();
	}

	public void setScore(Integer score) {
		question.setScore(score);;
	}

	public Integer getDifficult() {
		return question.getDifficult();
	}

	public void setDifficult(Integer difficult) {
		question.setDifficult(difficult);;
	}

	public Integer getSource() {
		return question.getSource();
	}

	public void setSource(Integer source) {
		question.setSource(source);;
	}

	public String getCategoryID() {
		return question.getCategoryID();
	}

	public void setCategoryID(String categoryID) {
		question.setCategoryID(categoryID);;
	}

	public Integer getQuestionState() {
		return question.getQuestionState();
	}

	public void setQuestionState(Integer questionState) {
		question.setQuestionState(questionState);;
	}

	public Date getCreateDate() {
		return question.getCreateDate();
	}

	public void setCreateDate(Date createDate) {
		question.setCreateDate(createDate);
	}

	public String getFavoritesID() {
		return question.getFavoritesID();
	}

	public void setFavoritesID(String favoritesID) {
		question.setFavoritesID(favoritesID);;
	}

	/**
	 * Read-only here: there is no setter, so the value comes only from the Question passed to
	 * setQuestion.
	 */
	public Integer getUseFrequency() {
		return question.getUseFrequency();
	}

	public Integer getExamUse() {
		return question.getExamUse();
	}

	public void setExamUse(Integer examUse) {
		question.setExamUse(examUse);;
	}
	
}
