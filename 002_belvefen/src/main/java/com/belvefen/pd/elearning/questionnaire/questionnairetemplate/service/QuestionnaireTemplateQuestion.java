/*
 * Holds one questionnaire-template question as a mutable bean whose only methods are getters and
 * setters. Every field starts null until a setter runs. Its data covers the question's type code,
 * title, order, text-length settings, creator and creation date, and the owning template as both
 * an ID and an object. It also holds the option list, row and column data as both strings and
 * string arrays, single-option fields and an ordered map. The two split constants pair a literal
 * marker with its regex-escaped form.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class QuestionnaireTemplateQuestion{
	
	//问题分割符
	public final static String QUESTION_TABLE_SPLIT="\\[questiontable\\]";
	/**
	 * QUESTION_TABLE_SPLIT above escapes the brackets because String.split takes a regex, where
	 * bare brackets would form a character class; this literal is the text that pattern matches,
	 * so "a" + this + "b" split by the escaped form gives ["a", "b"], and the two must change
	 * together.
	 */
	public final static String QUESTION_TABLE_SPLIT_ADD="[questiontable]";
	
	/**
	 * Four distinct int codes, 1 to 4; questionType is an Integer, so comparing it to these with
	 * == unboxes it and throws NullPointerException while it is still null.
	 */
	public final static int QUESTION_DAN=1;
	public final static int QUESTION_DUO=2;
	public final static int QUESTION_WEN=3;
	public final static int QUESTION_BIAO=4;
	
	
	private String questionID;
	
	/**
	 * 问题类型
	 */
	private Integer questionType;
	
	/**
	 * 问题标题
	 */
	private String questionName;
	
	/**
	 * 问题排序
	 */

	private Integer questionOrder;
	
	/**
	 * 设置文本问题的文本框长度
	 */
	private Integer wordNum;
	
	/**
	 * 是否限制字数
	 */
	private Integer isRestrictedNum;
	
	/**
	 * 创建人
	 */
	private String createUser;
	
	/**
	 * 创建时间
	 */

	private Date createDate;

	/**
	 * 所属表单模板
	 */
	
	private String templateID;
	
	/**
	 * 所属表单模板
	 */
	
	private QuestionnaireTemplate questionnaireTemplate;
	
	
	private List<QuestionnaireTemplateOption> templateOptionList;
	
	/**
	 * The array getters and setters pass the same array reference through, so writing into an
	 * array returned by getQuestionRows or a sibling getter also changes this object.
	 */
	private String[] questionRows;
	private String[] questionRowsA;
	private String[] questionRowsB;
	private String[] questionCols; 
	
	private String groupID;
	private String targetID;
	
	/**
	 * These strings are held apart from the arrays above; nothing here keeps the string and array
	 * forms in step, so setting one leaves the other unchanged.
	 */
	private String rows;
	private String rowsA;
	private String rowsB;
	private String cols;
	
	
	
	/**
	 * optionOrder is a String, unlike the Integer questionOrder, so comparing it as text puts "10"
	 * before "9".
	 */
	private String optionID;
	private String optionOrder;
	private String optionInfo;
	private Integer isOtherWrite;
	
	/**
	 * LinkedHashMap iterates keys in insertion order; the setter stores the caller's map itself,
	 * so later changes to it show here.
	 */
	private LinkedHashMap<String,List<String>> questionMap;
	private Integer rowsNum;
	private Integer isOption;

	
	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public Integer getIsRestrictedNum() {
		return isRestrictedNum;
	}

	public void setIsRestrictedNum(Integer isRestrictedNum) {
		this.isRestrictedNum = isRestrictedNum;
	}
	
	public List<QuestionnaireTemplateOption> getTemplateOptionList() {
		return templateOptionList;
	}

	public void setTemplateOptionList(
			List<QuestionnaireTemplateOption> templateOptionList) {
		this.templateOptionList = templateOptionList;
	}


	public void setQuestionID(String questionID){
		this.questionID=questionID;
	}
	public String getQuestionID(){
		return this.questionID;
	}
	public void setQuestionType(Integer questionType){
		this.questionType=questionType;
	}
	public Integer getQuestionType(){
		return this.questionType;
	}
	public void setQuestionName(String questionName){
		this.questionName=questionName;
	}
	public String getQuestionName(){
		return this.questionName;
	}
	public void setQuestionOrder(Integer questionOrder){
		this.questionOrder=questionOrder;
	}
	public Integer getQuestionOrder(){
		return this.questionOrder;
	}
	
	public void setWordNum(Integer wordNum){
		this.wordNum=wordNum;
	}
	
	public Integer getWordNum(){
		return this.wordNum;
	}
	
	public void setCreateUser(String createUser){
		this.createUser=createUser;
	}
	public String getCreateUser(){
		return this.createUser;
	}
	public void setCreateDate(Date createDate){
		this.createDate=createDate;
	}
	public Date getCreateDate(){
		return this.createDate;
	}
	public void setTemplateID(String templateID){
		this.templateID=templateID;
	}
	public String getTemplateID(){
		return this.templateID;
	}
	public void setQuestionnaireTemplate(QuestionnaireTemplate questionnaireTemplate){
		this.questionnaireTemplate=questionnaireTemplate;
	}
	public QuestionnaireTemplate getQuestionnaireTemplate(){
		return this.questionnaireTemplate;
	}

	public String[] getQuestionRows() {
		return this.questionRows;
	}

	public void setQuestionRows(String[] questionRows) {
		this.questionRows = questionRows;
	}

	public String[] getQuestionRowsA() {
		return this.questionRowsA;
	}

	public void setQuestionRowsA(String[] questionRowsA) {
		this.questionRowsA = questionRowsA;
	}

	public String[] getQuestionRowsB() {
		return this.questionRowsB;
	}

	public void setQuestionRowsB(String[] questionRowsB) {
		this.questionRowsB = questionRowsB;
	}

	public String[] getQuestionCols() {
		return this.questionCols;
	}

	public void setQuestionCols(String[] questionCols) {
		this.questionCols = questionCols;
	}

	public String getOptionID() {
		return optionID;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public String getOptionOrder() {
		return optionOrder;
	}

	public void setOptionOrder(String optionOrder) {
		this.optionOrder = optionOrder;
	}

	public String getOptionInfo() {
		return optionInfo;
	}

	public void setOptionInfo(String optionInfo) {
		this.optionInfo = optionInfo;
	}

	public Integer getIsOtherWrite() {
		return isOtherWrite;
	}

	public void setIsOtherWrite(Integer isOtherWrite) {
		this.isOtherWrite = isOtherWrite;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getRowsA() {
		return rowsA;
	}

	public void setRowsA(String rowsA) {
		this.rowsA = rowsA;
	}

	public String getRowsB() {
		return rowsB;
	}

	public void setRowsB(String rowsB) {
		this.rowsB = rowsB;
	}

	public String getCols() {
		return cols;
	}

	public void setCols(String cols) {
		this.cols = cols;
	}

	public LinkedHashMap<String, List<String>> getQuestionMap() {
		return questionMap;
	}

	public void setQuestionMap(LinkedHashMap<String, List<String>> questionMap) {
		this.questionMap = questionMap;
	}

	public Integer getRowsNum() {
		return rowsNum;
	}

	public void setRowsNum(Integer rowsNum) {
		this.rowsNum = rowsNum;
	}

	public Integer getIsOption() {
		return isOption;
	}

	public void setIsOption(Integer isOption) {
		this.isOption = isOption;
	}

	public String getTargetID() {
		return targetID;
	}

	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}

	
	
}
