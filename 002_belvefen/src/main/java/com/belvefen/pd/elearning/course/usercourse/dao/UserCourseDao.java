/*
 * MyBatis mapper for user course records. It covers adding, updating and deleting user courses,
 * per-user and per-class course lists, ranking rows, learning durations and pass counts. MyBatis
 * builds the implementation at runtime, and each @Param name is the name the mapped statement uses
 * for that argument. UserCourseService declares a matching method for most of these, and
 * RankingJob calls listSelectCourseRanking directly.
 */
package com.belvefen.pd.elearning.course.usercourse.dao;

import com.belvefen.pd.elearning.course.usercourse.service.CourseClass;
import com.belvefen.pd.elearning.course.usercourse.service.CouseClassQuery;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningQueryModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningResultModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserCourseDao {
	
	public void addUserCourse(UserCourse userCourse);

	/**
	 * With an int return type, MyBatis returns the number of rows the delete affected, so callers
	 * can tell how many of the given IDs matched.
	 */
	public int deleteUserCourse(@Param("userCourseIDs")String[] userCourseIDs);

	public void updateUserCourse(UserCourse userCourse);

	public UserCourse getUserCourse(@Param("userCourseID")String userCourseID);

	public List<UserCourse> listUserCourse(@Param("query")UserCourseQuery query);

	public List<PcUserCourse> listPcUserCourse(@Param("query")PcUserCourseQuery query);
	
	public Integer listCourseNum(@Param("categoryIDs")String[] categoryIDs);

	public List<PcUserCourse> listMyCourse(@Param("query")PcUserCourseQuery query);

	public List<PcUserCourse> listClassCourse(@Param("query")PcUserCourseQuery query);

	public List<PcUserCourse> listUserCourseTotalDuration(@Param("query")PcUserCourseQuery query);

	public String getUserCourseID(@Param("userID")String userID,@Param("courseID")String courseID,@Param("sourceType")Integer sourceType,@Param("sourceID") String sourceID);

	public List<PcUserCourse> listUserInfo(@Param("ids")String[] ids, @Param("userID")String userID, @Param("sourceType")Integer sourceType);

	public List<PcUserCourse> listClassUserInfo(@Param("ids")String[] ids, @Param("userID")String userID, @Param("sourceID")String classID);

	/**
	 * Takes no arguments, so every call returns the whole ranking set; RankingJob calls it once an
	 * hour.
	 */
	public List<PcUserCourse> listSelectCourseRanking();
	
	public List<PcUserCourse> listSelectCourseRankingNew();
	
	public Long getUserTotalLearningDuration(@Param("userID") String userID);
	
	public List<UserCourse> getUserCourseWithLearningDetail(@Param("userIDs") String[] userIDs ,
			@Param("courseIDs")String[] courseIDs);

	public List<String> getCourseIDsByHot();
	
	public List<UserCourseLearningResultModel> listTotalUserLearning(UserCourseLearningQueryModel param);
	
	public void updateUserCourseProgress(@Param("userCourseID")String userCourseID,
			@Param("learningDuration")Long learningDuration,
			@Param("learningProgress")Double learningProgress);
	
	public List<UserCourse> getUserCourseTotalDuration(@Param("userCourseIDs")String[] userCourseIDs);

	public List<UserCourse> listUserCoursePassNum(@Param("userIDs")String[] userIDs, 
			@Param("courseType")Integer courseType, @Param("startDate")Date startDate, @Param("endDate")Date end);

	public List<UserCourse> getUserCourseLearnHour(@Param("userIDs")String[] userIDs, 
			@Param("courseType")Integer courseType, @Param("startDate")Date startDate, @Param("endDate")Date end);

	public List<CourseClass> listCourseClass(@Param("query")CouseClassQuery query);

	/**
	 * Each row comes back as a map from column name to value, with no typed model between them.
	 */
	public List<Map<String, Object>> getCourseIDsByClassID(@Param("classID")String classID);

	public List<String> listCourseLabel();



}
