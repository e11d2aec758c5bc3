package com.belvefen.pd.elearning.course.vod.course.service;

import com.belvefen.pd.elearning.course.vod.course.web.model.CourseExportQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.PcCourseModel;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

import java.util.List;

/**
 * Service over CourseDao; several methods here only pass their arguments through to the DAO
 * methods of the same name.
 */
public interface CourseService {

	/**
	 * 新增或者编辑
	 * @param course
	 */
	public void saveCourse(Course course);

	//新增课件
	void addCourse(CourseModel courseModel) throws CustomCourseException;
	
	//更新课件
	void updateCourse(CourseModel course) throws CustomCourseException;

	/**
	 * 批量更新
	 * @param course
	 * @throws CustomCourseException
	 */
	void batchUpdateCourse(CourseModel course) throws CustomCourseException;
	
	//删除课件
	void deleteCourse(String[] courseIDs);
	
	//获取课件
	Course getCourse(String courseID);
	
	//查找课件列表
	List<Course> listCourse(CourseQuery<Course> query);
	
	List<CourseModel> listCourseModel(CourseQuery<CourseModel> query);
	
	Course getCourseByCourseName(String courseName);
	
	//课件发布
	void editPublishState(String[] courseIDs,Integer state);
	
	/**
	 * 获取课程正文
	 * @param courseID
	 * @return
	 */
	String getCourseDetail(String courseID);

	List<CourseModel> listExportCourseModel(CourseQuery<CourseModel> query);

	/**
	 * 新增课程评估
	 * @param courseAssessment
	 */
	void addCourseAssessment(CourseAssessment courseAssessment);

	/**
	 * 删除课程评估
	 * @param courseID
	 */
	void deleteCourseAssessment(String courseID);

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
	CourseAssessment getCourseAssessmentByCourseID(String courseID);

	/**
	 * 查询课程
	 * @param courseID
	 * @param userID
	 * @param userType
	 * @return
	 */
	PcCourseModel getCourseDetails(String courseID, String userID, Integer userType);

	/**
	 * 掌上专题使用
	 * @param query
	 * @return
	 */
	List<CourseModel> listCourseModelByTopics(CourseQuery<CourseModel> query);

	/**
	 * 添加课程试题
	 * @param courseID
	 * @param examID
	 */
	void addCourseExam(String courseID, String examID);

	/**
	 * 删除课程试题
	 * @param examID
	 */
	void deleteCourseExam(String examID);

	/**
	 * 获取试卷ID
	 * @param courseID
	 * @return
	 */
	String getExamIDByCourseID(String courseID);

	String getCourseByExamID(String examID);

	List<Course> listCourseByTeacher(String teacherID);

	List<Course> listCourseExport(CourseExportQuery query);

	String getCategoryByCourseID(String courseID);

	List<String> listTeaNameByCourseID(String courseID);

	/**
	 * 查询课程与专题的关联数
	 * @param courseIDs
	 * @return
	 */
	Integer listTopicsCourseLink(String[] courseIDs);

	/**
	 * Overload that takes the order number as a String; a caller choosing between the two
	 * overloads must pass the matching type.
	 */
	void updateOrderNum(String id, String orderNum);

	void updateOrderNum(String id,Integer orderNum);

	void updateOrderNum(String currentID, String targetID, Integer targetNum);

	/**
	 * listArrangeCourse 查询已经被安排班级的网络培训课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listArrangeCourse(ArrangeCourseQuery query);

	/**
	 * 查询已经安排人员
	 * @param query
	 * @return
	 */
	List<ArrangeCourseUser> listArrangeCourseUser(ArrangeCourseUserQuery query);

	/**
	 * 查询指定课程的课程门户显示范围
	 * @param courseIDs 课程ID
	 * @param orgID 所在组织机构
	 * @return
	 */
    List<CourseOrgShow> listCourseOrgShow(String[] courseIDs, String orgID);
	/**
	 * Overload for a single course that returns a plain list of strings rather than CourseOrgShow
	 * records.
	 */
	List<String> listCourseOrgShow(String courseID);

	/**
	 * 新增课程门户显示范围
	 * @param courseOrgShow
	 */
    void addCourseOrgShow(CourseOrgShow courseOrgShow);

	/**
	 * 删除指定课程门户显示范围配置
	 * @param courseIDs
	 * @param scopeCode
	 */
    void delCourseOrgShow(String[] courseIDs, String scopeCode);

	/**
	 * 查询网络培训课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listTrainingCourse(ArrangeCourseQuery query);

	/**
	 * 查询在线课程
	 * @param query
	 * @return
	 */
	List<ArrangeCourse> listOnlineCourse(ArrangeCourseQuery query);
}
