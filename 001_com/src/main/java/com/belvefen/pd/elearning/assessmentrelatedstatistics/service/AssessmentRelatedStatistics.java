/*
 * Statistics row for one assessment. It holds the vote count, rank and share, counts and scores
 * for training, teaching, awards, graduate students and head-teacher duties, a guidance text and
 * the user's name. All number fields are wrapper types with plain accessors, so an unset value
 * reads as null rather than zero.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.service;

public class AssessmentRelatedStatistics {

	private String statistics;

	private String assessmentID;
	
	/**
	 * Because the field is named getVotes, its accessors are getGetVotes and setGetVotes, and
	 * bean-based mapping and JSON see the property as getVotes.
	 */
	private Integer getVotes;
	
	/**
	 * The rank is stored, not computed; nothing in this class ties it to getVotes.
	 */
	private Integer votesRanking;
	
	/**
	 * No scale is fixed here: whether this holds a fraction or a percentage depends on whoever
	 * fills it.
	 */
	private Double votePercent;
	
	private Integer trainingNum;
	
	private Double teachingScore;
	
	/**
	 * Unlike teachingScore, which is a Double, this score is an Integer and cannot hold fractional
	 * values.
	 */
	private Integer postgraduateTeachingScore;
	
	private Integer awardsNum;
	
	private Integer graduateStudentNum;
	
	private Integer postGraduateNum;
	
	private Integer headTeacherNum;
	
	/**
	 * Stored as free text; this class gives it no structure.
	 */
	private String guidanceRelationship;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Double getVotePercent() {
		return votePercent;
	}

	public void setVotePercent(Double votePercent) {
		this.votePercent = votePercent;
	}

	public void setStatistics(String statistics) {
		this.statistics = statistics;
	}

	public String getStatistics() {
		return statistics;
	}


	public void setAssessmentID(String assessmentID) {
		this.assessmentID = assessmentID;
	}

	public String getAssessmentID() {
		return assessmentID;
	}


	public void setGetVotes(Integer getVotes) {
		this.getVotes = getVotes;
	}

	public Integer getGetVotes() {
		return getVotes;
	}


	public void setVotesRanking(Integer votesRanking) {
		this.votesRanking = votesRanking;
	}

	public Integer getVotesRanking() {
		return votesRanking;
	}


	public void setTrainingNum(Integer trainingNum) {
		this.trainingNum = trainingNum;
	}

	public Integer getTrainingNum() {
		return trainingNum;
	}


	public void setTeachingScore(Double teachingScore) {
		this.teachingScore = teachingScore;
	}

	public Double getTeachingScore() {
		return teachingScore;
	}


	public void setPostgraduateTeachingScore(Integer postgraduateTeachingScore) {
		this.postgraduateTeachingScore = postgraduateTeachingScore;
	}

	public Integer getPostgraduateTeachingScore() {
		return postgraduateTeachingScore;
	}


	public void setAwardsNum(Integer awardsNum) {
		this.awardsNum = awardsNum;
	}

	public Integer getAwardsNum() {
		return awardsNum;
	}


	public void setGraduateStudentNum(Integer graduateStudentNum) {
		this.graduateStudentNum = graduateStudentNum;
	}

	public Integer getGraduateStudentNum() {
		return graduateStudentNum;
	}


	public void setPostGraduateNum(Integer postGraduateNum) {
		this.postGraduateNum = postGraduateNum;
	}

	public Integer getPostGraduateNum() {
		return postGraduateNum;
	}


	public void setHeadTeacherNum(Integer headTeacherNum) {
		this.headTeacherNum = headTeacherNum;
	}

	public Integer getHeadTeacherNum() {
		return headTeacherNum;
	}


	public void setGuidanceRelationship(String guidanceRelationship) {
		this.guidanceRelationship = guidanceRelationship;
	}

	public String getGuidanceRelationship() {
		return guidanceRelationship;
	}

}
