/*
 * Holds one question-assignment rule of a paper: how many questions to draw, the score of each,
 * and the name/value items that select them. The two-argument constructor delegates with a null
 * paperID. No constructor sets ruleID or the value list, so these are filled later by setters or
 * by the persistence layer.
 */
package com.belvefen.pd.elearning.exam.service.rule;

import java.util.List;

public class AssignmentRule {
	/*规则ID*/
	private String ruleID;
	/*试卷ID*/
	private String paperID;
	/*题目数量*/
	private Integer questionNum;
	/*每题分数*/
	private Integer eachScore;
	
	/**
	 * Items are matched by rule name, such as QuestionType or Difficult, when the service groups
	 * rules by type.
	 */
	private List<AssignmentRuleValue> ruleValueList;

	
	
	public AssignmentRule() {
		super();
	}

	public AssignmentRule(Integer requestionNum,Integer eachSocre) {
		this(null,requestionNum, eachSocre);
	}
	
	public AssignmentRule(String paperID,Integer requestionNum,Integer eachSocre) {
		super();
		this.paperID=paperID;
		this.questionNum=requestionNum;
		this.eachScore=eachSocre;
	}

	public String getRuleID() {
		return ruleID;
	}

	public void setRuleID(String ruleID) {
		this.ruleID = ruleID;
	}

	public String getPaperID() {
		return paperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public Integer getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(Integer questionNum) {
		this.questionNum = questionNum;
	}

	public Integer getEachScore() {
		return eachScore;
	}

	public void setEachScore(Integer eachScore) {
		this.eachScore = eachScore;
	}

	public List<AssignmentRuleValue> getRuleValueList() {
		return ruleValueList;
	}

	public void setRuleValueList(List<AssignmentRuleValue> ruleValueList) {
		this.ruleValueList = ruleValueList;
	}
	
	
	
	
}
