/*
 * MyBatis mapper for per-user learning records: MyBatis builds the implementation, and each @Param
 * name is the name by which the mapped statement reaches that argument, such as query or userIDs.
 * It writes and reads single courseware learning details and lists them through a
 * UserLearningDetailQuery. It also builds per-user course lists, note and comment counts and
 * rankings. Yearly totals are kept as UserLearningYear rows that are looked up, added or updated.
 * UserLearningDetailService declares methods with matching names, several of which return maps
 * where this interface returns lists.
 */
package com.belvefen.pd.elearning.course.learningdetail.dao;

import com.belvefen.pd.elearning.course.learningdetail.service.UserCountSummary;
import com.belvefen.pd.elearning.course.learningdetail.service.UserCourseSummary;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear;
import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserCourseModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLearningDetailDao{
    
    /**
    * 添加UserLearningDetail
    * @param userLearningDetail
    */
    public void addUserLearningDetail(UserLearningDetail userLearningDetail);
    
    /**
    *批量删除UserLearningDetail
    * @param userLearningDetailIDs
    */
    public int deleteUserLearningDetail(@Param("userLearningDetailIDs") String[] userLearningDetailIDs);
    
    /**
     * Removes details by their owning user course rather than by their own IDs, and unlike
     * deleteUserLearningDetail it reports no row count.
     */
    public void deleteUserLearningDetailByUserCourse(@Param("userCourseIDs") String[] userCourseIDs);

    /**
    *更新UserLearningDetail
    * @param userLearningDetail
    */
    public void updateUserLearningDetail(UserLearningDetail userLearningDetail);
    
    /**
    *获取UserLearningDetail
    * @param userLearningDetailID
    */
    public UserLearningDetail getUserLearningDetail(
        @Param("userLearningDetailID") String userLearningDetailID);
    
    /**
    *获取UserLearningDetail列表
    * @param query
    */
    public List<UserLearningDetail> listUserLearningDetail(
        @Param("query") UserLearningDetailQuery query);
    
    
    /**
     * The whole query object is bound as query, so the statement reads filters through it, e.g.
     * query.queryUserIDs.
     */
    public List<UserCourseModel> listUserCourseList(@Param("query") UserLearningDetailQuery query);
    
    public List<LearningDetailModel> listUserCourseDetail(@Param("query") UserLearningDetailQuery query);
  /**
   * Takes the same query argument and returns the same result type as listUserCourseDetail.
   */
  public List<LearningDetailModel> listUserCourseDetailByTopics(@Param("query") UserLearningDetailQuery query);
    /**
     * Takes an array of user IDs and returns one summary list; countCourseComment below has the
     * same shape.
     */
    public List<UserCountSummary> countCourseNote(@Param("userIDs") String[] userIDs);
    public List<UserCountSummary> countCourseComment(@Param("userIDs") String[] userIDs);
    /**
     * Returns a boxed Integer, so a null result is possible and unboxing it without a check would
     * throw.
     */
    public Integer countUserCount(@Param("userID") String userID);

    /**
     * MyBatis returns null for a single-object result when no row matches.
     */
    public Date getLastLearningDate(@Param("userID") String userID);
   
    /**
     * Takes no filter; the variant below narrows by a year passed as a String, while the
     * yearly-total methods use Integer years.
     */
    public List<UserLearningRankingModel> listUserLearningRanking();
    
    public List<UserLearningRankingModel> listUserLearningRankingYear(@Param("year") String year);

    /**
     * Returns a list, while the service method of the same name returns a single model.
     */
    public List<LearningDetailModel> getLastLearnInfo(@Param("userID") String userID);

    public List<UserCourseSummary> getUserCourseSummary(@Param("userIDs") String[] userIDs);
    
    
    /**
     * Arguments are bound by name, so their order does not matter to the statement. The service
     * version orders its arguments differently and returns primitive long, so a null Long from
     * here must be handled before unboxing.
     */
    public Long getLastPlayLength(@Param("userID")String userID, @Param("courseID")String courseID, @Param("courseWareID")String courseWareID,@Param("sourceID")String sourceID);

    public List<UserLearningDetail> getUserLearningDetailList(String userID);

    public void addUserLearningYear(UserLearningYear userLearningYear);

    public void updateUserLearningYear(UserLearningYear userLearningYear);

    /**
     * Looks up one yearly row by user, course, year and source; returns null when no row matches.
     */
    public UserLearningYear getUserLearningYear(@Param("userID") String userID, @Param("courseID")String courseID, @Param("year")Integer year,@Param("sourceID")String sourceID);

    public List<UserLearningYear> listUserLearningYear(@Param("userID") String userID , @Param("isSource")Boolean isSource);

    public List<UserLearningYear> listUserLearningCourse(@Param("userID")String userID, @Param("year")Integer year,@Param("sourceID")String sourceID);

    public List<UserLearningYear> listUserLearningClass(@Param("userID")String userID, @Param("year")Integer year);

    /**
     * Takes a List of user IDs, where the other batch methods take String arrays.
     */
    public List<UserLearningYear> listUserLearningCheck(@Param("userIDs")List<String> userIDs, @Param("year")Integer year);
}
