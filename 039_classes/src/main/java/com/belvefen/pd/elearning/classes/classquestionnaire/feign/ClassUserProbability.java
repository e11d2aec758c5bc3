/*
 * Holds six nullable Double figures for a class user (exam pass, homework done, question, class,
 * course and attendance) and is attached to ClassUser through setClassUserProbability. Each setter
 * stores its argument as given, with no range check.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

public class ClassUserProbability {
	
	/**
	 * Field names start with a capital letter while the parameters do not, which is why the
	 * setters assign without this; a parameter renamed to match its field exactly would shadow it.
	 */
	private Double ExamPassPro;
	private Double HomeWorkDonePro;
	private Double QuestionPartPro;
	private Double ClassPartPro;
	private Double CoursePartPro;
	private Double AttendencePro;
	
	public Double getExamPassPro() {
		return ExamPassPro;
	}
	public void setExamPassPro(Double examPassPro) {
		ExamPassPro = examPassPro;
	}
	public Double getHomeWorkDonePro() {
		return HomeWorkDonePro;
	}
	public void setHomeWorkDonePro(Double homeWorkDonePro) {
		HomeWorkDonePro = homeWorkDonePro;
	}
	
	public Double getQuestionPartPro() {
		return QuestionPartPro;
	}
	public void setQuestionPartPro(Double questionPartPro) {
		QuestionPartPro = questionPartPro;
	}
	public Double getClassPartPro() {
		return ClassPartPro;
	}
	public void setClassPartPro(Double classPartPro) {
		ClassPartPro = classPartPro;
	}
	
	public Double getCoursePartPro() {
		return CoursePartPro;
	}
	public void setCoursePartPro(Double coursePartPro) {
		CoursePartPro = coursePartPro;
	}
	public Double getAttendencePro() {
		return AttendencePro;
	}
	public void setAttendencePro(Double attendencePro) {
		AttendencePro = attendencePro;
	}
	
	
	
	

}
