/*
 * Plain bean that PcCurrectYearController fills with one user's hours for the current year and
 * wraps in a JsonSuccessObject. Every field holds a double rounded to two places and converted to
 * text, so values appear like "1.5" rather than a padded "1.50".
 */
package com.belvefen.pd.elearning.web.model;

public class PcLearningHourModel {
	 private String classLearningHour;
	 private String courseLearningHour;
	 private String outJobLearningHour;
	 private String onJobLearningHour;
	 /**
	  * Only pcLearningHour sets this field; personLearningHour leaves it null.
	  */
	 private String otherUnitsClassHour;
	 /**
	  * Sum of class hours, course hours and, in pcLearningHour only, other-units hours, added
	  * after each part was rounded.
	  */
	 private String onLineHour;
	 /**
	  * Sum of the out-of-job and on-job face-to-face hours returned by the class service.
	  */
	 private String faceHour;
	 
	public String getClassLearningHour() {
		return classLearningHour;
	}
	public void setClassLearningHour(String classLearningHour) {
		this.classLearningHour = classLearningHour;
	}
	public String getCourseLearningHour() {
		return courseLearningHour;
	}
	public void setCourseLearningHour(String courseLearningHour) {
		this.courseLearningHour = courseLearningHour;
	}
	public String getOutJobLearningHour() {
		return outJobLearningHour;
	}
	public void setOutJobLearningHour(String outJobLearningHour) {
		this.outJobLearningHour = outJobLearningHour;
	}
	public String getOnJobLearningHour() {
		return onJobLearningHour;
	}
	public void setOnJobLearningHour(String onJobLearningHour) {
		this.onJobLearningHour = onJobLearningHour;
	}
	public String getOtherUnitsClassHour() {
		return otherUnitsClassHour;
	}
	public void setOtherUnitsClassHour(String otherUnitsClassHour) {
		this.otherUnitsClassHour = otherUnitsClassHour;
	}
	public String getOnLineHour() {
		return onLineHour;
	}
	public void setOnLineHour(String onLineHour) {
		this.onLineHour = onLineHour;
	}
	public String getFaceHour() {
		return faceHour;
	}
	public void setFaceHour(String faceHour) {
		this.faceHour = faceHour;
	}

}
