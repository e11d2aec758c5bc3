/*
 * Service contract for learning details and yearly learning totals. It mirrors the DAO, but has
 * one save method where the DAO has separate add and update methods. It returns a single model
 * from getLastLearnInfo. It returns maps in place of the DAO's UserLearningYear lists.
 */
package com.belvefen.pd.elearning.course.learningdetail.service;

import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserCourseModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UserLearningDetailService{
    
    /**
    * 保存UserLearningDetail
    * @param userLearningDetail
    */
    public void saveUserLearningDetail(UserLearningDetail userLearningDetail);
    
    /**
    *批量删除UserLearningDetail
    * @param userLearningDetailIDs
    */
    public void deleteUserLearningDetail(String[] userLearningDetailIDs);
    
    /**
    *获取UserLearningDetail
    * @param userLearningDetailID
    */
    public UserLearningDetail getUserLearningDetail(String userLearningDetailID);
    
    /**
    *获取UserLearningDetail列表
    * @param query
    */
    public List<UserLearningDetail> listUserLearningDetail(UserLearningDetailQuery query);

    /**
     * Typed with UserCourseModel, while the other query methods take a raw
     * UserLearningDetailQuery.
     */
    public List<UserCourseModel> listUserCourseList(UserLearningDetailQuery<UserCourseModel> query);
    
    public List<LearningDetailModel> listUserCourseDetail(UserLearningDetailQuery query);
    
    public List<UserLearningRankingModel> listUserLearningRanking();
   
   /**
    * Returns one model, where the DAO method of this name returns a list.
    */
   public LearningDetailModel getLastLearnInfo(String userID);
  
  public List<LearningDetailModel> listUserCourseDetailByTopics(
      UserLearningDetailQuery query);
    /**
     * Returns primitive long, so there is no null result. Its arguments are ordered courseware,
     * user course, user and id, unlike the DAO's order of user, course, courseware and source.
     */
    long getLastPlayLength(String coursewareID, String userCourseID, String userID, String id);
     public void addUserLearningYear(UserLearningYear userLearningYear);


	public void updateUserLearningYear(UserLearningYear userLearningYear);


	public UserLearningYear getUserLearningYear(@Param("userID") String userID, @Param("courseID")String courseID, @Param("year")Integer year,@Param("sourceID")String sourceID);


	/**
	 * Keyed by Integer, while the course and check maps below are keyed by String. The class map
	 * holds Double values rather than Long.
	 */
	public Map<Integer, Long> listUserLearningYear(@Param("userID") String userID ,@Param("isSource")Boolean isSource);

	public Map<String, Long> listUserLearningCourse(@Param("userID")String userID, @Param("year")Integer year,@Param("sourceID")String sourceID);


	public Map<String, Double> listUserLearningClass(@Param("userID")String userID, @Param("year")Integer year);


	public Map<String, Long> listUserLearningCheck(@Param("userIDs")List<String> userIDs, @Param("year")Integer year);
}
