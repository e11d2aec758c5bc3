/*
 * Assembles one examinee's progress in an exam as a single flat bean from three held objects: an
 * Examinee with the enrolment and its states, an AdminModel with the person's user details, and an
 * ExamineePaper with the attempt's timing, saves, score and flags. Nearly every accessor forwards
 * to one of the three, so setting a flat property writes into the matching held object, and each
 * held object can also be fetched or replaced whole. Two values, paperID and examEndDate, are
 * stored on this model itself and are not written into any held object. The class also defines
 * three stage codes.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;

import java.util.Date;

public class ProcessManageExamineeModel {
	/**
	 * Three distinct codes, 1 to 3, for the stages named in their comments: not yet answering,
	 * answering, and submitted. When comparing them with an Integer state such as
	 * getExamineeExamState(), check for null first, because unboxing a null Integer throws
	 * NullPointerException.
	 */
	public static final int EXAMINEE_EXAM_WAIT = 1;//未答题
	public static final int EXAMINEE_EXAM_ING = 2;//答题中
	public static final int EXAMINEE_EXAM_END = 3;//已交卷
	
	/**
	 * Created inline, as are the two objects below, so the forwarding accessors work on a new
	 * instance; a setter given null makes the accessors of that object throw NullPointerException.
	 */
	private Examinee examinee = new Examinee();
	
	private AdminModel adminModel = new AdminModel();
	
	private ExamineePaper examineePaper = new ExamineePaper();
	
	/**
	 * Held only here: nothing in this class copies it into examineePaper or examinee.
	 */
	private String paperID;
	
	/**
	 * Held only here, unlike getCorrectEndDate, which reads the Examinee.
	 */
	private Date examEndDate;
	
	
	public Date getCorrectEndDate() {
		return examinee.getCorrectEndDate();
	}
	public void setCorrectEndDate(Date correctEndDate) {
		examinee.setCorrectEndDate(correctEndDate);
	}
	public Date getExamEndDate() {
		return examEndDate;
	}
	public void setExamEndDate(Date examEndDate) {
		this.examEndDate = examEndDate;
	}
	public Integer getExamineeExamState() {
		return examinee.getExamineeExamState();
	}
	public void setExamineeExamState(Integer examineeExamState) {
		examinee.setExamineeExamState(examineeExamState);
	}
	public String getExamineeID() {
		return examinee.getExamineeID();
	}
	public void setExamineeID(String examineeID) {
		examinee.setExamineeID(examineeID);
	}
	public String getExamID() {
		return examinee.getExamID();
	}
	public void setExamID(String examID) {
		examinee.setExamID(examID);
	}
	public String getExamineeName() {
		return examinee.getExamineeName();
	}
	public void setExamineeName(String examineeName) {
		examinee.setExamineeName(examineeName);
	}
	public String getExamineeAssociateID() {
		return examinee.getExamineeAssociateID();
	}
	public void setExamineeAssociateID(String examineeAssociateID) {
		examinee.setExamineeAssociateID(examineeAssociateID);
	}
	public Integer getExamineeState() {
		return examinee.getExamineeState();
	}
	public void setExamineeState(Integer examineeState) {
		examinee.setExamineeState(examineeState);
	}
	public String getPaperID() {
		return paperID;
	}
	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}
	public Examinee getExaminee() {
		return examinee;
	}
	/**
	 * Replaces the held Examinee for all examinee accessors, including getCorrectEndDate; values
	 * set earlier through the flat setters stay on the old object.
	 */
	public void setExaminee(Examinee examinee) {
		this.examinee = examinee;
	}
	public AdminModel getAdminModel() {
		return adminModel;
	}
	public void setAdminModel(AdminModel adminModel) {
		this.adminModel = adminModel;
	}
	
	/**
	 * The user fields from here through setScopeOrgIDs, plus getOrgName and setOrgName at the end,
	 * all read and write the held AdminModel.
	 */
	public String getProfessionalTitles() {
		return adminModel.getProfessionalTitles();
	}
	public void setProfessionalTitles(String professionalTitles) {
		adminModel.setProfessionalTitles(professionalTitles);;
	}
	public String getPosition() {
		return adminModel.getPosition();
	}
	public void setPosition(String position) {
		adminModel.setPosition(position);
	}
	public String getPositionClass() {
		return adminModel.getPositionClass();
	}
	public void setPositionClass(String positionClass) {
		adminModel.setPositionClass(positionClass);
	}
	public String getScopeCode() {
		return adminModel.getScopeCode();
	}
	public void setScopeCode(String scopeCode) {
		adminModel.setScopeCode(scopeCode);
	}
	public Integer getGender() {
		return adminModel.getGender();
	}
	public void setGender(Integer gender) {
		adminModel.setGender(gender);
	}
	public String getDivisionName() {
		return adminModel.getDivisionName();
	}
	public void setDivisionName(String divisionName) {
		adminModel.setDivisionName(divisionName);
	}
	public String getName() {
		return adminModel.getName();
	}
	public void setName(String name) {
		adminModel.setName(name);
	}
	public String getUserName() {
		return adminModel.getUserName();
	}
	public void setUserName(String userName) {
		adminModel.setUserName(userName);
	}
	public String getMobileNumber() {
		return adminModel.getMobileNumber();
	}
	public void setMobileNumber(String mobileNumber) {
		adminModel.setMobileNumber(mobileNumber);
	}
	public Integer getState() {
		return adminModel.getState();
	}
	public void setState(Integer state) {
		adminModel.setState(state);
	}
	public String getRoleName() {
		return adminModel.getRoleName();
	}
	public void setRoleName(String roleName) {
		adminModel.setRoleName(roleName);
	}
	
	public String getManageScope() {
		return adminModel.getManageScope();
	}
	public void setManageScope(String manageScope) {
		adminModel.setManageScope(manageScope);
	}
	public String getUserId() {
		return adminModel.getUserId();
	}
	public void setUserId(String userId) {
		adminModel.setUserId(userId);
	}
	public String[] getScopeOrgIDs() {
		return adminModel.getScopeOrgIDs();
	}
	public void setScopeOrgIDs(String[] scopeOrgIDs) {
		adminModel.setScopeOrgIDs(scopeOrgIDs);
	}
	public ExamineePaper getExamineePaper() {
		return examineePaper;
	}
	/**
	 * Replacing the ExamineePaper sends every timing, score and flag accessor below to the new
	 * object.
	 */
	public void setExamineePaper(ExamineePaper examineePaper) {
		this.examineePaper = examineePaper;
	}
	public String getExamineePaperID() {
		return examineePaper.getExamineePaperID();
	}
	public void setExamineePaperID(String examineePaperID) {
		examineePaper.setExamineePaperID(examineePaperID);
	}
	public Integer getExamSeconds() {
		return examineePaper.getExamSeconds();
	}
	public void setExamSeconds(Integer examSeconds) {
		examineePaper.setExamSeconds(examSeconds);
	}
	public Date getSaveDate() {
		return examineePaper.getSaveDate();
	}
	public void setSaveDate(Date saveDate) {
		examineePaper.setSaveDate(saveDate);
	}
	public Date getStartDate() {
		return examineePaper.getStartDate();
	}
	public void setStartDate(Date startDate) {
		examineePaper.setStartDate(startDate);
	}
	public Date getSubmitDate() {
		return examineePaper.getSubmitDate();
	}
	public void setSubmitDate(Date submitDate) {
		examineePaper.setSubmitDate(submitDate);
	}
	
	/**
	 * Write-only on this model: the cache code goes into the ExamineePaper, and here it can be
	 * read back only through getExamineePaper().
	 */
	public void setCacheCode(String cacheCode) {
		examineePaper.setCacheCode(cacheCode);
	}
	public Integer getPaperState() {
		return examineePaper.getPaperState();
	}
	public void setPaperState(Integer paperState) {
		examineePaper.setPaperState(paperState);
	}
	public Integer getSaveNum() {
		return examineePaper.getSaveNum();
	}
	public void setSaveNum(Integer saveNum) {
		examineePaper.setSaveNum(saveNum);
	}
	public Integer getLeaveNum() {
		return examineePaper.getLeaveNum();
	}
	public void setLeaveNum(Integer leaveNum) {
		examineePaper.setLeaveNum(leaveNum);;
	}
	/**
	 * Integer, so it may be null; check before unboxing to int.
	 */
	public Integer getScore() {
		return examineePaper.getScore();
	}
	public void setScore(Integer score) {
		examineePaper.setScore(score);;
	}
	/**
	 * isPass, isCheat and isForceSubmit return primitive booleans, so callers get true or false
	 * and never null, unlike the Integer state and score accessors.
	 */
	public boolean isPass() {
		return examineePaper.isPass();
	}
	public void setPass(boolean pass) {
		examineePaper.setPass(pass);
	}
	public boolean isCheat() {
		return examineePaper.isCheat();
	}
	public void setCheat(boolean cheat) {
		examineePaper.setCheat(cheat);
	}
	
	public Date getOpenDate() {
		return examineePaper.getOpenDate();
	}
	
	public void setOpenDate(Date openDate) {
		examineePaper.setOpenDate(openDate);
	}
	
	public boolean isForceSubmit() {
		return examineePaper.isForceSubmit();
	}
	
	public void setForceSubmit(boolean forceSubmit) {
		examineePaper.setForceSubmit(forceSubmit);
	}
	public String getOrgName() {
		return adminModel.getOrgName();
	}
	public void setOrgName(String orgName) {
		adminModel.setOrgName(orgName);
	}
	
	
}
