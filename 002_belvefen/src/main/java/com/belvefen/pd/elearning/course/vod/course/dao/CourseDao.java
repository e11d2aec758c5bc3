/*
 * MyBatis mapper that declares the database operations behind the course service: course create,
 * read, update and delete, course assessments, course–exam links, portal display scope, sort order
 * and arranged-class lookups. MyBatis builds the implementation at runtime and binds each method
 * to a mapped SQL statement of the same name, so renaming a method or a @Param value breaks that
 * binding. Query objects are passed whole under the name query, and the SQL reads their fields
 * through that name. In listCourseOrgShow, the Java argument orgID reaches the SQL as scopeCode.
 */
package com.belvefen.pd.elearning.course.vod.course.dao;

import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourse;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseUser;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseUserQuery;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.service.CourseOrgShow;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseExportQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseDao {

	/**
	 * The statement reads the new row's values from the Course getters by property name, so
	 * renaming a Course property can silently drop a column.
	 */
	void addCourse(Course course);

	/**
	 * Every ID in the array is exposed to the SQL as courseIDs; the int result is the affected row
	 * count MyBatis reports, so 0 means no course matched.
	 */
	int deleteCourse(@Param("courseIDs") String[] courseIDs);

	void updateCourse(Course course);

	void updateCourseTop(Course course);

	/**
	 * MyBatis returns null when no row matches and throws when more than one row comes back for
	 * this single-object result.
	 */
	Course getCourse(@Param("courseID") String courseID);

	List<Course> listCourse(@Param("query") CourseQuery<Course> query);

	List<CourseModel> listCourseModel(@Param("query") CourseQuery<CourseModel> query);

	/**
	 * Takes a CourseModel query but maps rows into Course, the type that carries the
	 * coursewareChapters list.
	 */
	List<Course> listCourseWithChapter(@Param("query") CourseQuery<CourseModel> query);

	/**
	 * Same single-row rule as getCourse: null on no match, an exception if several courses share
	 * the name.
	 */
	Course getCourseByCourseName(@Param("courseName") String courseName);

	/**
	 * 获取课程正文
	 * @param courseID
	 * @return
	 */
	String getCourseDetail(@Param("courseID") String courseID);

	/**
	 * 添加课程评估
	 * @param courseAssessment
	 */
	void addCourseAssessment(CourseAssessment courseAssessment);

	/**
	 * 删除课程评估
	 * @param courseID
	 */
	void deleteCourseAssessment(@Param("courseID") String courseID);

	/**
	 * 更新课程评估
	 * @param courseAssessment
	 */
	void updateCourseAssessment(CourseAssessment courseAssessment);

	/**
	 * 根据课程ID获取课程评估
	 * @param courseID
	 * @return
	 */
	CourseAssessment getCourseAssessmentByCourseID(@Param("courseID") String courseID);

	/**
	 * 删除课程表单
	 * @param courseID
	 */
	void deleteCourseForms(@Param("courseID") String courseID);

	/**
	 * 添加课程试题
	 * @param courseID
	 * @param examID
	 */
	void addCourseExam(@Param("courseID") String courseID, @Param("examID") String examID);

	String getCourseByExamID(String value);

	/**
	 * 查看该课程是否有试卷
	 * @param courseID
	 * @return
	 */
	String getCourseExam(@Param("courseID") String courseID);

	/**
	 * 查询讲师的课程
	 * @param teacherID
	 * @return
	 */
	List<Course> listCourseByTeacher(@Param("teacherID") String teacherID);


	/**
	 * Filtered by the web-layer CourseExportQuery rather than a CourseQuery, still read in SQL as
	 * query.
	 */
	List<Course> listCourseExport(@Param("query")CourseExportQuery query);
	/**
	 * 根据课程ID获取课程分类
	 * @param courseID
	 * @return
	 */
    String getCategoryByCourseID(@Param("courseID") String courseID);
	/**
	 * 根据课程ID查询讲师姓名
	 * @param courseID
	 * @return
	 */
    List<String> listTeaNameByCourseID(@Param("courseID") String courseID);

	void deleteCourseExam(@Param("examID") String examID);

	/**
	 * 查询课程与专题的关联数
	 * @param courseIDs
	 * @return
	 */
	Integer listTopicsCourseLink(@Param("courseIDs") String[] courseIDs);

	/**
	 * Returns a boxed Integer so an empty result can arrive as null; unboxing it without a check
	 * throws NullPointerException.
	 */
	Integer getMaxOrder();

	void updateOrderNum(@Param("id") String id,@Param("orderNum") Integer orderNum);

	/**
	 * 查询已经安排班级的课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listArrangeCourse(@Param("query") ArrangeCourseQuery query);

	/**
	 * 查询已经安排人员
	 * @param query
	 * @return
	 */
	List<ArrangeCourseUser> listArrangeCourseUser(@Param("query") ArrangeCourseUserQuery query);

	/**
	 * 查询指定课程的课程门户显示范围
	 * @param courseIDs 课程ID
	 * @param orgID 所在组织机构
	 * @return
	 */
    List<CourseOrgShow> listCourseOrgShow(@Param("courseIDs") String[] courseIDs,@Param("scopeCode")  String orgID);

	/**
	 * 新增课程门户显示范围记录
	 * @param courseOrgShow
	 */
	void addCourseOrgShow(CourseOrgShow courseOrgShow);

	/**
	 * 删除指定课程已经配置了课程门户显示范围记录
	 * @param courseIDs
	 * @param scopeCode
	 */
	void delCourseOrgShow(@Param("courseIDs") String[] courseIDs, @Param("scopeCode") String scopeCode);

	/**
	 * 查询网络培训课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listTrainingCourse(@Param("query") ArrangeCourseQuery query);

	/**
	 * 查询在线课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listOnlineCourse(@Param("query")ArrangeCourseQuery query);
	/**
	 * Boxed result, so a course with no order value or no matching row yields null rather than
	 * failing here.
	 */
	Integer getOrderNum(@Param("courseID") String courseID);

	/**
	 * Primitive ints, so none of from, to or increment can be null; the Java side applies no check
	 * to their order or sign.
	 */
	void increaseOrderNum(@Param("from") int from,@Param("to") int to,@Param("increment") int increment);
}
