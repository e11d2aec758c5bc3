/*
 * Holds one questionnaire question, the fields of one of its options and one user's answer, as a
 * mutable bean with plain accessors. QuestionnaireBasicServiceImpl.listQuestion receives one such
 * object per flat row, keeps the first object for each questionId, moves the option fields into
 * optionList, and builds questionMap for table questions. handleQuestionAnswer later fills the
 * answer fields on those same objects.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 试题题库服务对象
 */
@I18n
public class Question {
    /**
     * Type codes stored in questionType. The service builds a table grid only for 4
     * (QUESTION_BIAO). It compares questionType with the literal 3, the value of QUESTION_WEN,
     * when setting isOption.
     */
    public static final int QUESTION_DAN = 1;
    public static final int QUESTION_DUO = 2;
    public static final int QUESTION_WEN = 3;
    public static final int QUESTION_BIAO = 4;

    /**
     * Regex form of the table delimiter for String.split, so the brackets are escaped. Splitting
     * "r1[questiontable]r2" gives {"r1","r2"}, and split drops trailing empty pieces.
     */
    public static final String QUESTION_TABLE_SPLIT = "\\[questiontable\\]";
    /**
     * Literal form of the same delimiter for String.replace: a string that is empty after every
     * occurrence is removed, such as "[questiontable]", holds no cell text.
     */
    public static final String QUESTION_TABLE_SPLIT_ADD = "[questiontable]";

    private String questionId;

    @Text(configs = @Config(key = "questionId", table = "Questionnaire", column = "questionnaireQuestion"))
    private String questionName;

    private Integer questionType;

    private Integer wordNum;

    private Integer isRestrictedNum;

    private Integer questionTotalNum;

    /**
     * Options grouped by listQuestion from every row sharing this questionId, in row order.
     */
    private List<QuestionOption> optionList;

    /**
     * Per-row option fields. listQuestion copies them into a QuestionOption and then nulls
     * optionOrder and optionInfo on the kept question.
     */
    private String optionId;

    private String optionOrder;

    private String optionInfo;

    private Double optionScore;

    private Integer isOtherWrite;

    /**
     * Row labels joined by the delimiter. For a QUESTION_BIAO question, listQuestion splits this
     * value and questionCols directly, so both must be set; each label becomes the first cell of
     * grid rows 1 to n.
     */
    private String questionRows;

    /**
     * Optional values for the second grid cell (questionRowsB feeds the third). Piece i-1 goes to
     * row i, shorter arrays leave "", and text besides delimiters adds 1 to rowsNum.
     */
    private String questionRowsA;

    private String questionRowsB;

    /**
     * Header cells joined by the delimiter: they form grid row 0, and their count c gives every
     * later row c cells.
     */
    private String questionCols;

    /**
     * Grid keyed "0" for the header and "1" to "n" for rows, kept in insertion order;
     * handleQuestionAnswer replaces and adds entries in this same map.
     */
    private LinkedHashMap<String,List<String>> questionMap;

    /**
     * Count of questionRowsA/questionRowsB values holding text, so 0 to 2; handleQuestionAnswer
     * keeps the first rowsNum+1 cells of an answered row.
     */
    private Integer rowsNum;

    private String submitUserID;

    private String submitUserName;

    private String submitOrgName;

    private Date submitDate;

    private String[] userOptions;

    private String userOption;

    /**
     * Joined answer from listUserAnswer, e.g. option orders "A" and "C" give "AC".
     */
    private String userAnswer;

    private String[] userAnswers;

    /**
     * False for every question, true when the answer map has its id; left null when
     * handleQuestionAnswer gets a null map.
     */
    private Boolean isAnswer;

    private List<String> questionRowsList;

    private List<String> questionColsList;

    private String num;

    /**
     * Set by listQuestion only when questionType is 3, to 1 or 0 by whether the option map holds
     * this id; otherwise null.
     */
    private Integer isOption;

    private List<List<String>> questionRowsWord;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public Integer getWordNum() {
        return wordNum;
    }

    public void setWordNum(Integer wordNum) {
        this.wordNum = wordNum;
    }

    public Integer getIsRestrictedNum() {
        return isRestrictedNum;
    }

    public void setIsRestrictedNum(Integer isRestrictedNum) {
        this.isRestrictedNum = isRestrictedNum;
    }

    public Integer getQuestionTotalNum() {
        return questionTotalNum;
    }

    public void setQuestionTotalNum(Integer questionTotalNum) {
        this.questionTotalNum = questionTotalNum;
    }

    public List<QuestionOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOption> optionList) {
        this.optionList = optionList;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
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

    public String getQuestionRows() {
        return questionRows;
    }

    public void setQuestionRows(String questionRows) {
        this.questionRows = questionRows;
    }

    public String getQuestionRowsA() {
        return questionRowsA;
    }

    public void setQuestionRowsA(String questionRowsA) {
        this.questionRowsA = questionRowsA;
    }

    public String getQuestionRowsB() {
        return questionRowsB;
    }

    public void setQuestionRowsB(String questionRowsB) {
        this.questionRowsB = questionRowsB;
    }

    public String getQuestionCols() {
        return questionCols;
    }

    public void setQuestionCols(String questionCols) {
        this.questionCols = questionCols;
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

    public String getSubmitUserID() {
        return submitUserID;
    }

    public void setSubmitUserID(String submitUserID) {
        this.submitUserID = submitUserID;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getSubmitOrgName() {
        return submitOrgName;
    }

    public void setSubmitOrgName(String submitOrgName) {
        this.submitOrgName = submitOrgName;
    }

    public String[] getUserOptions() {
        return userOptions;
    }

    public void setUserOptions(String[] userOptions) {
        this.userOptions = userOptions;
    }

    public String getUserOption() {
        return userOption;
    }

    public void setUserOption(String userOption) {
        this.userOption = userOption;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String[] getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(String[] userAnswers) {
        this.userAnswers = userAnswers;
    }

    public Boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(Boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public List<String> getQuestionRowsList() {
        return questionRowsList;
    }

    public void setQuestionRowsList(List<String> questionRowsList) {
        this.questionRowsList = questionRowsList;
    }

    public List<List<String>> getQuestionRowsWord() {
        return questionRowsWord;
    }

    public void setQuestionRowsWord(List<List<String>> questionRowsWord) {
        this.questionRowsWord = questionRowsWord;
    }

    public List<String> getQuestionColsList() {
        return questionColsList;
    }

    public void setQuestionColsList(List<String> questionColsList) {
        this.questionColsList = questionColsList;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Integer getIsOption() {
        return isOption;
    }

    public void setIsOption(Integer isOption) {
        this.isOption = isOption;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public Double getOptionScore() {
        return optionScore;
    }

    public void setOptionScore(Double optionScore) {
        this.optionScore = optionScore;
    }
}
