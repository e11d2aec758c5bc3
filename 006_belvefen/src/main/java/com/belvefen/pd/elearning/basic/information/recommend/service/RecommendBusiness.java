/*
 * Result wrapper that joins one recommendation row with the course or class it points at.
 * Recommendation fields are not stored here but passed through to an inner Recommend created with
 * the object, so the mapper and callers can set them flatly. The course ID goes through the course
 * object instead, so course must be set before the course-ID accessors are used.
 */
package com.belvefen.pd.elearning.basic.information.recommend.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClass;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.Course;

import java.util.Date;

/**
 * 业务信息包装类，recommend操作返回
 */
@I18n
public class RecommendBusiness {

    /**
     * Created eagerly so the delegating setters below never see null.
     */
    private Recommend recommend = new Recommend();

    private Course course ;

    private TrainingClass classes;

    @Text(configs = @Config(key = "courseID", table = "Course", column = "courseName"))
    private String courseName;

    private String courseID ;

    /**
     * Reads from course, not from the courseID field; course starts null, so calling this before
     * setCourse throws NullPointerException.
     */
    public String getCourseID() {
        return course.getCourseID();
    }

    /**
     * Writes into the current course, which is why getSystemData calls setCourse before
     * setCourseID.
     */
    public void setCourseID(String courseID) {
        this.course.setCourseID(courseID);;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public TrainingClass getClasses() {
        return classes;
    }

    public void setClasses(TrainingClass classes) {
        this.classes = classes;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setRecommendID(String recommendID){
        this.recommend.setRecommendID(recommendID);
    }

    public String getRecommendID(){
        return  this.recommend.getRecommendID();
    }

    public void setBusinessID(String businessID){
        this.recommend.setBusinessID(businessID);
    }

    public String getBusinessID(){
        return  this.recommend.getBusinessID();
    }

    /**
     * Order within the label; addRecommend assigns consecutive values and moveToRow rewrites them.
     */
    public void setOrderNum(Integer orderNum){
        this.recommend.setOrderNum(orderNum);
    }

    public Integer getOrderNum(){
        return  this.recommend.getOrderNum();
    }

    public void setAddTime(Date addTime){
        this.recommend.setAddTime(addTime);
    }

    public Date getAddTime(){
        return  this.recommend.getAddTime();
    }

    public void setAddUserID(String addUserID){
        this.recommend.setAddUserID(addUserID);
    }

    public String getAddUserID(){
        return  this.recommend.getAddUserID();
    }
    /**
     * The label this row belongs to; order numbers are counted per label ID.
     */
    public void setRecommendLabelID(String recommendLabelID){
        this.recommend.setRecommendLabelID(recommendLabelID);
    }

    public String getRecommendLabelID(){
        return  this.recommend.getRecommendLabelID();
    }


}
