package com.belvefen.pd.elearning.classes.classcourseteacher.service;

import java.util.List;

/**
 * 
 * @Title: ClassCourseTeacherService.java 
 * @Description: 班级课程教师
 */
public interface ClassCourseTeacherService {

	/**
	 *查询班级课程教师
	 */
	List<ClassCourseTeacher> getClassCourseTeacherList(ClassCourseTeacherQuery query,String userID);

	/**
	 * 绑定课程教师
	 * @param courseTeacherID 课程教师ID
	 * @param teacherID       绑定的教师账号
	 */
	void bindCourseTeacher(String courseTeacherID,String teacherID);

}
