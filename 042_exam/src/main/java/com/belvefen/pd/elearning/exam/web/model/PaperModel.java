/*
 * Wraps a Paper so its exam settings can be read and written as flat properties, and keeps one
 * extra field, description, that lives only on this model. Each Paper-backed accessor forwards to
 * the wrapped instance, and returnPaper hands that same instance back, so values set here end up
 * on the Paper without any copying step.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.paper.Paper;

import javax.validation.constraints.NotNull;

public class PaperModel {
	private Paper paper;
	private String description;
	
	/**
	 * Starts from a new Paper so the forwarding setters have an object to write into.
	 */
	public PaperModel(){
		paper = new Paper();
	}
	
	/**
	 * Keeps the caller's Paper itself, so setters here change that object; a null argument makes
	 * every Paper-backed accessor throw NullPointerException.
	 */
	public PaperModel(Paper paper){
		this.paper = paper;
	}

	
	public String getPaperID() {
		return paper.getPaperID();
	}

	public void setPaperID(String paperID) {
		paper.setPaperID(paperID);
	}

	public String getExamID() {
		return paper.getExamID();
	}

	public void setExamID(String examID) {
		paper.setExamID(examID);
	}

	public Integer getExamDuration() {
		return paper.getExamDuration();
	}

	public void setExamDuration(Integer examDuration) {
		paper.setExamDuration(examDuration);
	}

	public Integer getTotalScore() {
		return paper.getTotalScore();
	}

	public void setTotalScore(Integer totalScore) {
		paper.setTotalScore(totalScore);
	}

	public Integer getPassScore() {
		return paper.getPassScore();
	}

	public void setPassScore(Integer passScore) {
		paper.setPassScore(passScore);
	}

	public Integer getQuestionOrderType() {
		return paper.getQuestionOrderType();
	}

	public void setQuestionOrderType(Integer questionOrderType) {
		paper.setQuestionOrderType(questionOrderType);
	}

	public Integer getShowAnswer() {
		return paper.getShowAnswer();
	}

	public void setShowAnswer(Integer showAnswer) {
		paper.setShowAnswer(showAnswer);
	}

	public Integer getRepeatExamNum() {
		return paper.getRepeatExamNum();
	}

	public void setRepeatExamNum(Integer repeatExamNum) {
		paper.setRepeatExamNum(repeatExamNum);
	}

	public boolean isCanRepeatExam() {
		return paper.isCanRepeatExam();
	}

	public void setCanRepeatExam(boolean canRepeatExam) {
		paper.setCanRepeatExam(canRepeatExam);
	}

	public Integer getShowMode() {
		return paper.getShowMode();
	}

	public void setShowMode(Integer showMode) {
		paper.setShowMode(showMode);
	}
	
	public Integer getLeavePaperQuota() {
		return paper.getLeavePaperQuota();
	}

	public void setLeavePaperQuota(Integer leavePaperQuota) {
		paper.setLeavePaperQuota(leavePaperQuota);
	}
	
	public boolean isEnablePreventCheat() {
		return paper.isEnablePreventCheat();
	}

	public void setEnablePreventCheat(boolean enablePreventCheat) {
		paper.setEnablePreventCheat(enablePreventCheat);
	}

	public Integer getTimeLimitType() {
		return paper.getTimeLimitType();
	}

	public void setTimeLimitType(Integer timeLimitType) {
		paper.setTimeLimitType(timeLimitType);
	}

	/**
	 * Bean Validation checks this constraint on the paperType property, so validating a model
	 * whose Paper has no type set reports a violation; the constraint takes effect only where a
	 * validator is run on the model.
	 */
	@NotNull
	public Integer getPaperType() {
		return paper.getPaperType();
	}

	public void setPaperType(Integer paperType) {
		paper.setPaperType(paperType);
	}
	
	/**
	 * Lacks the get prefix, so JavaBeans introspection does not report it as a property; the Paper
	 * is reached only through this explicit call.
	 */
	public Paper returnPaper(){
		return this.paper;
	}

	/**
	 * Stored on this model, not on the Paper, so the object returned by returnPaper does not carry
	 * it.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getCanOriginalExam() {
		return paper.getCanOriginalExam();
	}

	public void setCanOriginalExam(Integer canOriginalExam) {
		paper.setCanOriginalExam(canOriginalExam);;
	}
	
	public Integer getIsDifficultChoose() {
		return paper.getIsDifficultChoose();
	}

	public void setIsDifficultChoose(Integer isDifficultChoose) {
		paper.setIsDifficultChoose(isDifficultChoose);
	}
	
	
}
