/*
 * A web-side view of an exam. Exam data such as name, dates, type, kind, category, positions and
 * review flags passes through to a wrapped Exam. Examinee-facing values such as attempt counts,
 * score, states, paper, audit opinion and exercise are held on the model alone. returnExam gives
 * back the wrapped Exam with all forwarded edits applied. Validation annotations on the getters
 * require a name in default validation and an ID only in the Update group.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.kcloud.core.validation.ValidGroups.Update;
import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

public class ExamModel {
	/**
	 * Starts as a new Exam so that a model built with the empty constructor can be filled through
	 * the setters.
	 */
	private Exam exam = new Exam();
	/**
	 * These counters and states start at 0. examineeNum and submitExamNum have no default and read
	 * null. For example, a new ExamModel returns 0 from getExamNum but null from getSubmitExamNum.
	 */
	private Integer examNum = 0;
	private Integer maxScore = 0;
	private Integer examineeState = 0;
	private Integer repeatExamNum = 0;
	private String paperID;
	private String auditOpinion;
	private Integer hasEntryExamNum = 0;
	private Integer examineeNum;
	private Boolean enterState;
	private String certificateStuId;
	private Boolean canRepeatExam;
	private Integer showAnswer;
	private Integer canOriginalExam;
	private String isAdmin;
	
	private Integer examDuration;
	/**
	 * An array kept on the model. It is independent of getPositionList, which reads the Exam, so
	 * setting one leaves the other unchanged.
	 */
	private String[] positions;
	
	/**
	 * Held on the model, unlike the examinee wrapper, which forwards the same name to its
	 * Examinee.
	 */
	private String recallComment;
	
	private String exerciseID;
	private String exerciseName;
	
	/**
	 * Kept apart from examineeState and from the Exam's examState; the three are set
	 * independently.
	 */
	private Integer examineeExamState;
	private Integer submitExamNum;
	
	public Integer getExamineeExamState() {
		return examineeExamState;
	}
	public void setExamineeExamState(Integer examineeExamState) {
		this.examineeExamState = examineeExamState;
	}
	public String getExerciseID() {
		return exerciseID;
	}
	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}
	public String getExerciseName() {
		return exerciseName;
	}
	public void setExerciseName(String exerciseName) {
		this.exerciseName = exerciseName;
	}
	public String getRecallComment() {
		return recallComment;
	}
	public void setRecallComment(String recallComment) {
		this.recallComment = recallComment;
	}
	/**
	 * Forwards to the wrapped Exam, unlike the getters above it, which read fields on the model.
	 */
	public Integer getExamKind() {
		return exam.getExamKind();
	}
	public void setExamKind(Integer examKind) {
		this.exam.setExamKind(examKind);
	}
	public String[] getPositions() {
		return positions;
	}
	public void setPositions(String[] positions) {
		this.positions = positions;
	}
	public Integer getExamDuration() {
		return examDuration;
	}
	public void setExamDuration(Integer examDuration) {
		this.examDuration = examDuration;
	}
	public String getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public ExamModel() {}

	/**
	 * Wraps the given Exam as is, so later setter calls change the caller's object. A null
	 * argument makes every forwarding accessor throw NullPointerException.
	 */
	public ExamModel(Exam exam) {
		this.exam = exam;
	}

	/**
	 * Because a group is named, this check runs only when validation targets the Update group.
	 * Default validation, for example on create, accepts a missing ID.
	 */
	@NotNull(groups = Update.class)
	public String getExamID() {
		return exam.getExamID();
	}

	public void setExamID(String examID) {
		this.exam.setExamID(examID);
	}

	/**
	 * With no group named, this check belongs to the default group. It runs in default validation
	 * but not when only the Update group is validated.
	 */
	@NotNull
	public String getExamName() {
		return exam.getExamName();
	}

	public void setExamName(String examName) {
		this.exam.setExamName(examName);
	}

	public Integer getExamineeQuota() {
		return exam.getExamineeQuota();
	}

	public void setExamineeQuota(Integer examineeQuota) {
		this.exam.setExamineeQuota(examineeQuota);
	}

	public Integer getExamType() {
		return exam.getExamType();
	}

	public void setExamType(Integer examType) {
		this.exam.setExamType(examType);
	}

	public Integer getEnterType() {
		return exam.getEnterType();
	}

	public void setEnterType(Integer enterType) {
		this.exam.setEnterType(enterType);
	}

	/**
	 * The exam's own state, read from the Exam. It is distinct from getExamineeState, which comes
	 * from the model's field.
	 */
	public Integer getExamState() {
		return exam.getExamState();
	}

	public void setExamState(Integer examState) {
		this.exam.setExamState(examState);
	}

	public Date getExamStartDate() {
		return exam.getExamStartDate();
	}

	public void setExamStartDate(Date examStartDate) {
		this.exam.setExamStartDate(examStartDate);
	}

	public Date getExamEndDate() {
		return exam.getExamEndDate();
	}

	public void setExamEndDate(Date examEndDate) {
		this.exam.setExamEndDate(examEndDate);
	}

	public Date getEnterStartDate() {
		return exam.getEnterStartDate();
	}

	public void setEnterStartDate(Date enterStartDate) {
		this.exam.setEnterStartDate(enterStartDate);
	}

	public Date getEnterEndDate() {
		return exam.getEnterEndDate();
	}

	public void setEnterEndDate(Date enterEndDate) {
		this.exam.setEnterEndDate(enterEndDate);
	}

	/**
	 * Primitive boolean forwarded to the Exam, so the value is never null. The is prefix makes the
	 * bean property name review.
	 */
	public boolean isReview() {
		return exam.isReview();
	}

	public void setReview(boolean review) {
		this.exam.setReview(review);
	}

	public boolean isPublishAnswer() {
		return exam.isPublishAnswer();
	}

	public void setPublishAnswer(boolean publishAnswer) {
		this.exam.setPublishAnswer(publishAnswer);
	}

	public String getDescription() {
		return exam.getDescription();
	}

	public void setDescription(String description) {
		this.exam.setDescription(description);
	}

	/**
	 * Returns the live wrapped Exam, not a copy. The missing get prefix keeps it out of bean
	 * property lists.
	 */
	public Exam returnExam() {
		return exam;
	}
	
	

	public Integer getExamNum() {
		return examNum;
	}

	public void setExamNum(Integer examNum) {
		this.examNum = examNum;
	}

	public Integer getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(Integer maxScore) {
		this.maxScore = maxScore;
	}

	public Integer getExamineeState() {
		return examineeState;
	}

	public void setExamineeState(Integer examineeState) {
		this.examineeState = examineeState;
	}

	public Integer getRepeatExamNum() {
		return repeatExamNum;
	}

	public void setRepeatExamNum(Integer repeatExamNum) {
		this.repeatExamNum = repeatExamNum;
	}

	public String getPaperID() {
		return paperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	/**
	 * Forwards to the Exam, so the category is stored with the exam data rather than on the model.
	 */
	public String getCategoryID() {
		return exam.getCategoryID();
	}

	public void setCategoryID(String categoryID) {
		this.exam.setCategoryID(categoryID);
	}

	public String getAuditOpinion() {
		return auditOpinion;
	}

	public void setAuditOpinion(String auditOpinion) {
		this.auditOpinion = auditOpinion;
	}

	public Integer getHasEntryExamNum() {
		return hasEntryExamNum;
	}

	public void setHasEntryExamNum(Integer hasEntryExamNum) {
		this.hasEntryExamNum = hasEntryExamNum;
	}

	public Integer getExamineeNum() {
		return examineeNum;
	}

	public void setExamineeNum(Integer examineeNum) {
		this.examineeNum = examineeNum;
	}

	public Boolean getEnterState() {
		return enterState;
	}

	public void setEnterState(Boolean enterState) {
		this.enterState = enterState;
	}

	public String getCertificateStuId() {
		return certificateStuId;
	}

	public void setCertificateStuId(String certificateStuId) {
		this.certificateStuId = certificateStuId;
	}

	public Boolean getCanRepeatExam() {
		return canRepeatExam;
	}

	public void setCanRepeatExam(Boolean canRepeatExam) {
		this.canRepeatExam = canRepeatExam;
	}

	public Integer getShowAnswer() {
		return showAnswer;
	}

	public void setShowAnswer(Integer showAnswer) {
		this.showAnswer = showAnswer;
	}

	public Integer getCanOriginalExam() {
		return canOriginalExam;
	}

	public void setCanOriginalExam(Integer canOriginalExam) {
		this.canOriginalExam = canOriginalExam;
	}

	/**
	 * Reads the list from the Exam. This is separate from the positions array held on the model.
	 */
	public List<EnterPosition> getPositionList() {
		return exam.getPositionList();
	}

	public void setPositionList(List<EnterPosition> positionList) {
		this.exam.setPositionList(positionList);;
	}

	/**
	 * Forwarded to the Exam under its existing name.
	 */
	public Integer getAssignOrgination() {
		return exam.getAssignOrgination();
	}

	public void setAssignOrgination(Integer assignOrgination) {
		this.exam.setAssignOrgination(assignOrgination);
	}

	public Integer getSubmitExamNum() {
		return submitExamNum;
	}

	public void setSubmitExamNum(Integer submitExamNum) {
		this.submitExamNum = submitExamNum;
	}
	
	

	
}
