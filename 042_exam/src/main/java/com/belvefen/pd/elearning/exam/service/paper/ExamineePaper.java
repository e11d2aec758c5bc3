/*
 * Holds one examinee's copy of an exam paper as it moves from new to saved draft to submitted,
 * with its times, total seconds, save and leave counts, score and pass, cheat and forced-submit
 * flags. A fresh object is new with zero seconds and zero saves, while the leave count, score and
 * all dates stay null until set.
 */
package com.belvefen.pd.elearning.exam.service.paper;

import java.util.Date;

/**
 * 功能描述：受训人试卷表
 *
 */
public class ExamineePaper {
	
	/**
	 * The only codes documented for paperState, which starts at PAPER_STATE_NEW; a saved draft is
	 * 2 and a submitted paper 3.
	 */
	public static final int PAPER_STATE_NEW = 1;
	public static final int PAPER_STATE_SAVE = 2;
	public static final int PAPER_STATE_SUBMIT = 3;
	
	/**
     * 主键
     */
    private String examineePaperID;
    
    /**
     * 所属受训人
     */
    private String examineeID;
    
    /**
     * 所属试卷
     */
    private String paperID;
    
    /**
     * 考试总用时
     */
    private Integer examSeconds = 0;

    /**
     * 保存时间
     */
    private Date saveDate;
    
    /**
     * 开始时间
     */
    private Date startDate;
    
    /**
     * 打开时间
     */
    private Date openDate;
    
    /**
     * 交卷时间
     */
    private Date submitDate;
    
    /**
     * 缓存码
     */
    private String cacheCode;
    
    /**
     * 交卷状态
     * 1：新试卷
     * 2：暂存
     * 3：交卷
     */
    private Integer paperState = 1;
    
    /**
     * 保存次数
     */
    private Integer saveNum = 0;
    
    /**
     * 离开次数
     */
    private Integer leaveNum;
    
    /**
     * 考生得分
     */
    private Integer score;
    
    /**
     * 是否通过
     */
    private boolean pass;
    
    /**
     * 是否作弊
     */
    private boolean cheat;
    
    /**
     * 是否强制交卷
     */
    private boolean forceSubmit;


	/**
	 * The exam this paper was taken in, kept beside paperID, which names the paper definition.
	 */
	private String examID;
    /**
     * 考生关联ID
     */
    private String examineeAssociateID;
    /**
     * 考生姓名
     */
	private String examineeName;

	
	public String getExamineePaperID() {
		return examineePaperID;
	}

	public void setExamineePaperID(String examineePaperID) {
		this.examineePaperID = examineePaperID;
	}

	/**
	 * Starts at 0, so a paper that was never timed reports zero seconds, not null.
	 */
	public Integer getExamSeconds() {
		return examSeconds;
	}

	public void setExamSeconds(Integer examSeconds) {
		this.examSeconds = examSeconds;
	}

	public Date getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(Date saveDate) {
		this.saveDate = saveDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public String getCacheCode() {
		return cacheCode;
	}

	public void setCacheCode(String cacheCode) {
		this.cacheCode = cacheCode;
	}

	public Integer getPaperState() {
		return paperState;
	}

	/**
	 * Takes any Integer, null included; nothing here limits it to the three PAPER_STATE codes.
	 */
	public void setPaperState(Integer paperState) {
		this.paperState = paperState;
	}

	public String getExamineeID() {
		return examineeID;
	}

	public void setExamineeID(String examineeID) {
		this.examineeID = examineeID;
	}

	public String getPaperID() {
		return paperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	/**
	 * Starts at 0; nothing here increments it, so any count comes from whoever calls setSaveNum.
	 */
	public Integer getSaveNum() {
		return saveNum;
	}

	public void setSaveNum(Integer saveNum) {
		this.saveNum = saveNum;
	}

	/**
	 * Yields null, not zero, until setLeaveNum is called, so code that counts on it must check
	 * first.
	 */
	public Integer getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(Integer leaveNum) {
		this.leaveNum = leaveNum;
	}

	/**
	 * Also null until set, unlike examSeconds and saveNum which start at zero.
	 */
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	/**
	 * A primitive, so it reads false until set; the same holds for isCheat and isForceSubmit.
	 */
	public boolean isPass() {
		return pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public boolean isCheat() {
		return cheat;
	}

	public void setCheat(boolean cheat) {
		this.cheat = cheat;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public boolean isForceSubmit() {
		return forceSubmit;
	}

	public void setForceSubmit(boolean forceSubmit) {
		this.forceSubmit = forceSubmit;
	}

	public String getExamID() {
		return examID;
	}
	public void setExamID(String examID) {
		this.examID = examID;
	}
	public String getExamineeAssociateID() {
		return examineeAssociateID;
	}
	public void setExamineeAssociateID(String examineeAssociateID) {
		this.examineeAssociateID = examineeAssociateID;
	}

	public String getExamineeName() {
		return examineeName;
	}

	public void setExamineeName(String examineeName) {
		this.examineeName = examineeName;
	}
}
