/*
 * Carries eight Double rates for one learner, each with a getter and setter: exam pass, homework
 * done, questionnaire taken, class activity, course started, check-in, lecture attendance and live
 * broadcast. All of them start at zero.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

public class ClassUserProbability {
    private Double ExamPassPro;	//考试是否通过概率
    private Double HomeWorkDonePro;	//作业是否完成概率
    private Double QuestionPartPro;	//问卷是否参与概率
    private Double ClassPartPro;	//班级活动参与概率
    private Double CoursePartPro ;	//课程是否开始概率
    private Double AttendencePro ;	//签到概率
    private Double lecturePro ;	//课程听课率概率
    private Double liveBroadcastPro ;	//直播率概率
    
    {
	// The instance initializer runs for every constructor, so a new object reads 0.0 for all eight
	// rates instead of null. A setter given null still stores null.
	ExamPassPro=0.00;//考试是否通过概率
        HomeWorkDonePro=0.00;//作业是否完成概率
        QuestionPartPro=0.00;	//问卷是否参与概率
        ClassPartPro=0.00;	//班级活动参与概率
        CoursePartPro=0.00;	//课程是否开始概率
        AttendencePro=0.00;	//签到概率
        lecturePro =0.00;	//课程听课率概率
        liveBroadcastPro =0.00;	//直播率概率
    }

    public Double getExamPassPro() {
	return ExamPassPro;
    }

    public void setExamPassPro(Double examPassPro) {
	// The parameter examPassPro differs in case from the field ExamPassPro, so the bare assignment
	// reaches the field. The same holds for the next five setters.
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

    public Double getLecturePro() {
	return lecturePro;
    }

    public void setLecturePro(Double lecturePro) {
	// Here the parameter has the field's exact name, so this. is required; without it the
	// parameter would just be assigned to itself.
	this.lecturePro = lecturePro;
    }

    public Double getLiveBroadcastPro() {
	return liveBroadcastPro;
    }

    public void setLiveBroadcastPro(Double liveBroadcastPro) {
	this.liveBroadcastPro = liveBroadcastPro;
    }
}
