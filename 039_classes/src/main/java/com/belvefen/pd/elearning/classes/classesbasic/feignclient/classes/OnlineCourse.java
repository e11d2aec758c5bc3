/*
 * Holds the link between a class and an online course as returned by the classes service: the link
 * ID, the source course ID and name, the link and expiry dates, an enable flag, the class ID, an
 * order number and an optional nested Course. All members are plain getters and setters with no
 * checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Course;

import java.util.Date;

/**
 * 网络课程关联(连网页面)的vo实体类
 */
public class OnlineCourse {
	/**
	 * 网络课程Id
	 */
	private String onlineCourseID;
	
	/**
	 * 网络课程来源Id
	 */
	private String courseID;
	
	/**
	 * 网络课程名称
	 */
	private String  courseName;
	
	/**
	 * 关联时间
	 */
	private Date createDate;
	
	/**
	 * 生效截至日期
	 */
	private Date invalidDate;
	
	/**
	 * 是否启用
	 */
	private Integer isEnable;
	
	/**
	 * 关联班级id
	 */
	private String classID;

	/**
	 * 排序码。顺序。
	 */
	private Integer orderNum;

	/**
	 * course is a separate nested object, so setting it does not update courseID or courseName,
	 * and nothing keeps the two in agreement.
	 */
	private Course course;

	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	/**
	 * orderNum is only stored here and no sorting happens in this class, so callers that need the
	 * order must sort on it themselves.
	 */
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public void setOnlineCourseID(String onlineCourseID) {
		this.onlineCourseID = onlineCourseID;
	}

	public String getOnlineCourseID() {
		return this.onlineCourseID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getCourseID() {
		return this.courseID;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseName() {
		return this.courseName;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setInvalidDate(Date invalidDate) {
		this.invalidDate = invalidDate;
	}

	public Date getInvalidDate() {
		return this.invalidDate;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public Integer getIsEnable() {
		return this.isEnable;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return this.classID;
	}
	
	
}
