/*
 * Describes the settings of one paper in an exam: duration, full and pass score, question order
 * and display mode, time limit type, what is shown afterwards, repeat and leave allowances,
 * anti-cheat switch, fixed or random type and the draw conditions of random papers. The int
 * constants give the codes each Integer setting takes, grouped by setting; the order and display
 * groups both start at 1, so a code means something only with its field. Defaults are sequential
 * order, whole-page display and anti-cheat on; other Integer settings are null until set.
 */
package com.belvefen.pd.elearning.exam.service.paper;

import com.belvefen.pd.elearning.exam.service.question.Question;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能描述：
 * 试卷管理
 */
public class Paper {

	/**题目显示方式：顺序显示**/
	public static final int QUESTION_ORDER_SEQUENTIAL = 1;
	/**题目显示方式：题干乱序**/
	public static final int QUESTION_ORDER_STEM_RANDOW = 2;
	/**题目显示方式：选项乱序**/
	public static final int QUESTION_ORDER_OPTION_RANDOM = 3;
	/**题目显示方式：题干选项均乱序**/
	public static final int QUESTION_ORDER_STEM_OPTION_RANDOM = 4;
	
	/**
	 * 题目显示方式：单题可逆序
	 */
	public static final int SHOW_MODE_SINGLE_REVERSIBLE = 1;
	
	/**
	 * 题目显示方式：单题不可逆序
	 */
	public static final int SHOW_MODE_SINGLE_IRREVERSIBLE = 2;
	/**
	 * 题目显示方式：整页显示
	 */
	public static final int SHOW_MODE_PAGE_DISPLAY = 3;
	
	/**
	 * 考试时间限制方式：限制时长
	 */
	public static final int TIME_LIMIT_TYPE_DURATION = 1;
	/**
	 * 考试时间限制方式：限制考试结束时间
	 */
	public static final int TIME_LIMIT_TYPE_EXAM_END_TIME = 2;
	/**
	 * 所有时间都限制
	 */
	public static final int TIME_LIMIT_TYPE_ALL = 3;
	
	/**
	 * 试卷类型：固定试卷
	 */
	public static final int PAPER_TYPE_FIXED = 1;
	/**
	 * 试卷类型：随机试卷
	 */
	public static final int PAPER_TYPE_RANDOM = 2;
	
	/**不显示答案**/
	public static final int NOT_SHOW = 1;
	/**显示成绩**/
	public static final int SHOW_RESULT = 2;
	/**显示成绩和答案**/
	public static final int SHOW_RESULT_ANSWER = 3;
	/**显示答案解析**/
	public static final int SHOW_RESULT_PARSING = 4;
	
    /**
     * 试卷主键
     */
	private String paperID;
	
	/**
	 * 所属考试
	 */
	private String examID;
	
    /**
     * 考试时长
     */
    private Integer examDuration;
    
    /**
     * 试卷满分
     */
    private Integer totalScore;
    
    /**
     * 通过分数
     */
    private Integer passScore;
    
    /**
     * 题目显示方式（1：顺序显示，2：题干乱序，3：选项乱序，4：题干选项均乱序）
     */
    private Integer questionOrderType = 1;
    
    /**
     * 是否公布答案（分数）
     */
    private Integer showAnswer;
    
    /**
     * 可重复考试次数
     */
    private Integer repeatExamNum;
    
    /**
     * 是否可重复答题
     */
    private boolean canRepeatExam;
    
    /**
     * 题目显示方式（1：单题可逆显示，2：单题不可逆显示，3：整页显示）
     */
    private Integer showMode = 3;
    
    /**
     * 可离开试卷次数
     */
    private Integer leavePaperQuota;
    
    /**
     * 是否开启防切屏
     */
    private boolean enablePreventCheat = true;
    
    /**
     * 时间限制方式（1：限制时长，2：限制考试结束时间，3：都限制）
     */
    private Integer timeLimitType;

    /**
     * 试卷类型(1:固定试卷，2:随机试卷)
     */
    private Integer paperType;

    /**
     * 是否可以使用其他试卷的题目
     */
    private Integer canOriginalExam;

    /**
     * 是否按照比例抽题
     */
    private Integer isDifficultChoose;

    /**
     * 随机组卷试卷控制条件
     */
    private LinkedHashMap<String,List<Question>> questionMap;

	/**
	 * An Integer, not a boolean, so a caller must compare codes and handle null; no code values
	 * are defined for it here.
	 */
	public Integer getIsDifficultChoose() {
		return isDifficultChoose;
	}

	public void setIsDifficultChoose(Integer isDifficultChoose) {
		this.isDifficultChoose = isDifficultChoose;
	}

    public String getPaperID() {
		return paperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}

	public Integer getExamDuration() {
		return examDuration;
	}

	public void setExamDuration(Integer examDuration) {
		this.examDuration = examDuration;
	}

	public Integer getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	/**
	 * Nothing here checks it against totalScore, so a pass mark above the full score is kept as
	 * given.
	 */
	public Integer getPassScore() {
		return passScore;
	}

	public void setPassScore(Integer passScore) {
		this.passScore = passScore;
	}

	/**
	 * Starts at 1, QUESTION_ORDER_SEQUENTIAL; 2 to 4 shuffle the stems, the options or both.
	 */
	public Integer getQuestionOrderType() {
		return questionOrderType;
	}

	public void setQuestionOrderType(Integer questionOrderType) {
		this.questionOrderType = questionOrderType;
	}

	public Integer getShowAnswer() {
		return showAnswer;
	}

	public void setShowAnswer(Integer showAnswer) {
		this.showAnswer = showAnswer;
	}

	public Integer getRepeatExamNum() {
		return repeatExamNum;
	}

	public void setRepeatExamNum(Integer repeatExamNum) {
		this.repeatExamNum = repeatExamNum;
	}

	/**
	 * Defaults to false and is kept separate from repeatExamNum; this class does not make one
	 * follow the other.
	 */
	public boolean isCanRepeatExam() {
		return canRepeatExam;
	}

	public void setCanRepeatExam(boolean canRepeatExam) {
		this.canRepeatExam = canRepeatExam;
	}

	/**
	 * Starts at 3, SHOW_MODE_PAGE_DISPLAY; 1 and 2 show one question at a time, with or without
	 * going back.
	 */
	public Integer getShowMode() {
		return showMode;
	}

	public void setShowMode(Integer showMode) {
		this.showMode = showMode;
	}

	public Integer getLeavePaperQuota() {
		return leavePaperQuota;
	}

	public void setLeavePaperQuota(Integer leavePaperQuota) {
		this.leavePaperQuota = leavePaperQuota;
	}

	/**
	 * Starts true, so a Paper never given this setting has anti-cheat on.
	 */
	public boolean isEnablePreventCheat() {
		return enablePreventCheat;
	}

	public void setEnablePreventCheat(boolean enablePreventCheat) {
		this.enablePreventCheat = enablePreventCheat;
	}

	/**
	 * Null until set; 1 limits the duration, 2 the end time and 3 both, so a duration limit
	 * applies for 1 and 3 and an end time for 2 and 3.
	 */
	public Integer getTimeLimitType() {
		return timeLimitType;
	}

	public void setTimeLimitType(Integer timeLimitType) {
		this.timeLimitType = timeLimitType;
	}

	/**
	 * Null until set; 2, PAPER_TYPE_RANDOM, is the type whose draw conditions questionMap
	 * describes.
	 */
	public Integer getPaperType() {
		return paperType;
	}

	public void setPaperType(Integer paperType) {
		this.paperType = paperType;
	}

	/**
	 * Returns the stored map itself, so changes a caller makes to it or its lists show up in this
	 * Paper; the LinkedHashMap keeps keys in insertion order.
	 */
	public LinkedHashMap<String, List<Question>> getQuestionMap() {
		return questionMap;
	}

	public void setQuestionMap(LinkedHashMap<String, List<Question>> questionMap) {
		this.questionMap = questionMap;
	}

	public Integer getCanOriginalExam() {
		return canOriginalExam;
	}

	public void setCanOriginalExam(Integer canOriginalExam) {
		this.canOriginalExam = canOriginalExam;
	}
}
