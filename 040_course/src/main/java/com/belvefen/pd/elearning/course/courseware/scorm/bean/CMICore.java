/*
 * Holds the core SCORM runtime values of one learner session as strings, plus a nested CMIScore.
 * The constructor sets every string to "" and creates a score. Setters store values as given,
 * including null, while every String getter turns a stored null back into "". Callers can
 * therefore read the text fields without null checks, but not the score.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

/**
 * CMI Core
 * 
 *
 */
public class CMICore {

	private String credit;

	private String entry;

	private String exit;

	private String lesson_location;

	private String lesson_mode;

	private String lesson_status;

	/**
	 * The only non-String field; it gets no null substitution, so after setScore(null), getScore
	 * returns null.
	 */
	private CMIScore score;

	private String session_time;

	private String student_id;

	private String student_name;

	private String total_time;

	/**
	 * Starting every string at "" means a fresh instance reads as empty, not null, before any
	 * setter runs.
	 */
	public CMICore() {
		student_id = "";
		student_name = "";
		lesson_location = "";
		credit = "";
		lesson_status = "";
		entry = "";
		total_time = "";
		lesson_mode = "";
		exit = "";
		session_time = "";
		this.score = new CMIScore();
	}

	public String getCredit() {
		// The null is mapped at read time, so setCredit(null) followed by getCredit() yields "".
		// The same guard repeats in every String getter.
		if (credit == null) {
			return "";
		}
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getEntry() {
		if (entry == null) {
			return "";
		}
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getExit() {
		if (exit == null) {
			return "";
		}
		return exit;
	}

	public void setExit(String exit) {
		this.exit = exit;
	}

	public String getLessonLocation() {
		if (lesson_location == null) {
			return "";
		}
		return lesson_location;
	}

	public void setLessonLocation(String lesson_location) {
		this.lesson_location = lesson_location;
	}

	public String getLessonMode() {
		if (lesson_mode == null) {
			return "";
		}
		return lesson_mode;
	}

	public void setLessonMode(String lesson_mode) {
		this.lesson_mode = lesson_mode;
	}

	public String getLessonStatus() {
		if (lesson_status == null) {
			return "";
		}
		return lesson_status;
	}

	public void setLessonStatus(String lesson_status) {
		this.lesson_status = lesson_status;
	}

	public CMIScore getScore() {
		return score;
	}

	public void setScore(CMIScore score) {
		this.score = score;
	}

	public String getSessionTime() {
		if (session_time == null) {
			return "";
		}
		return session_time;
	}

	public void setSessionTime(String session_time) {
		this.session_time = session_time;
	}

	public String getStudentId() {
		if (student_id == null) {
			return "";
		}
		return student_id;
	}

	public void setStudentId(String student_id) {
		this.student_id = student_id;
	}

	public String getStudentName() {
		if (student_name == null) {
			return "";
		}
		return student_name;
	}

	public void setStudentName(String student_name) {
		this.student_name = student_name;
	}

	public String getTotalTime() {
		if (total_time == null) {
			return "";
		}
		return total_time;
	}

	public void setTotalTime(String total_time) {
		this.total_time = total_time;
	}

}
