/*
 * Service contract for user course records. It matches most UserCourseDao methods and adds
 * playback lookups, learning notices and overloads with different argument sets.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.event.LearningEvent;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningQueryModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningResultModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface UserCourseService {
	
	public void saveUserCourse(UserCourse userCourse);
	
	public void deleteUserCourse(String[] userCourseIDs);
	
	public UserCourse getUserCourse(String userCourseID);

	public List<UserCourse> listUserCourse(UserCourseQuery query);

	public List<PcUserCourse> listPcUserCourse(PcUserCourseQuery query);
	
	/**
	 * The DAO counts one String[] per call, but this method takes lists keyed by String and
	 * returns a count for each key.
	 */
	public Map<String, Integer> listCourseNum(Map<String, List<String>> categoryIDs);

	public List<PcUserCourse> listMyCourse(PcUserCourseQuery query);

	public List<PcUserCourse> listClassCourse(PcUserCourseQuery query);

	public List<PcUserCourse> listUserCourseTotalDuration(PcUserCourseQuery query);

	/**
	 * The two addUserCourse overloads put userID and courseID in opposite order, and the second
	 * takes sourceType as a String, not an Integer. Every argument is a String, so a swapped order
	 * still compiles.
	 */
	public UserCourse addUserCourse(String userID,String courseID,String sourceID);

	public UserCourse addUserCourse(String courseID,String userID,String sourceType, String sourceID);

	/**
	 * The four-argument getPlayInfo orders its arguments as userID, userCourseID, courseID,
	 * fileID, unlike this one. All are Strings, so a wrong order is not caught when compiling.
	 */
	public FileModel getPlayInfo(String userID, String fileID, String playTerminalID,String courseID,String userCourseID);
	/**
	 * PC课程播放
	 * @param userID
	 * @param userCourseID
	 * @param courseID
	 * @param fileID
	 * @return
	 */
	public FileModel getPlayInfo(String userID, String userCourseID, String courseID, String fileID);
	public FileModel getOpenPlayInfo(String userID, String courseID, String sourceType, String sourceID);
	
	@Deprecated
	public FileModel getFileInfo(String userID, String fileID, String playTerminalID);

	public List<PcUserCourse> listUserInfo(String[] ids, String userID);

	public List<PcUserCourse> listUserInfo(String[] ids, String userID, Integer sourceType);

	public List<PcUserCourse> listClassUserInfo(String[] ids, String userID, String sourceID);

	/**
	 * RankingJob calls the DAO's method of the same name directly, not this one.
	 */
	public List<PcUserCourse> listSelectCourseRanking();
	
	public List<PcUserCourse> listSelectCourseRankingNew();
	
	public void asyncSendLearningNotice(LearningEvent event);

	public List<String> getCourseIDsByHot();
	
	public List<UserCourseLearningResultModel> listTotalUserLearning(UserCourseLearningQueryModel param);
	
	public void updateUserCourseProgress(String userCourseID,
			Long learningDuration,Double learningProgress);
	
	public List<UserCourse> getUserCourseTotalDuration(String[] userCourseIDs);

	/**
	 * The DAO has only the four-argument lookup, which also takes sourceID.
	 */
	public String getUserCourseID(String userID, String courseID, Integer sourceType);

	public String getUserCourseID(String userID, String courseID, Integer sourceType, String sourceID);

	/**
	 * Like the DAO, the period is given by startDate and end.
	 */
	public List<UserCourse> listUserCoursePassNum(String[] userIDs, Integer courseType, Date startDate, Date end);

	public List<UserCourse> getUserCourseLearnHour(String[] userIDs, Integer courseType, Date startDate, Date end);

	public List<CourseClass> listCourseClass(CouseClassQuery query);

	public List<String> listCourseLabel();
}
