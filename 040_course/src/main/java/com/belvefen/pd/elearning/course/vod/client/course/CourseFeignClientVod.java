package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.pd.elearning.course.vod.client.FeignListDate;

import java.util.Map;

/**
 * Has no Feign or mapping annotations, so these methods are not bound to any HTTP endpoint by this
 * interface itself. Only an implementing class decides how they are served.
 */
public interface CourseFeignClientVod {

    /**
     * 根据id获取课件集合
     * @param coursewareIDs
     * @return
     */
    public CoursewareResultModel listCourseware(String[] coursewareIDs);

    /**
     * 更新课件学习状态
     * @param coursewareID
     * @param learnState
     */
    public void updateCourseware(String coursewareID, Integer learnState);


    /**
     * 根据用户id和课程id获取用户课程学习信息
     * @param userID
     * @param courseID
     * @return
     */
    public UserCourseResultModel getUserCourseInfo(String userID, String courseID);

    /**
     * Same result type as getUserCourseInfo, but keyed by class id instead of user id.
     */
    public UserCourseResultModel getClassCourseInfo(String classID, String courseID);

    /**
     * 获取当前课程参加人数
     * @param courseID
     * @return
     */
    public Map<String, Object>  getCourseUserNum(String courseID);

    /**
     * 查询用户课程的学习明细信息
     * @param userCourseID
     * @return
     */
    public LearningDetailResultModel listAllLearnDetail(String userCourseID);

    /**
     * 获取课件信息
     * @param coursewareID
     * @return
     */
    public CoursewareSingleResultModel getCoursewareModel(String coursewareID);

    /**
     * 根据id获取课程表单信息
     * @param ids
     * @return
     */
    public Map<String, Object> getCourseForms(String[] ids);



    /**
     * 用户进行课程收藏
     * @param userID
     * @param courseID
     * @return
     */
    public CollectionCourseResultModel courseCollection(String userID, String courseID);

    /**
     * Wraps the results in FeignListDate of String, so the caller receives a list of strings for
     * the given user rather than full course objects.
     */
    public FeignListDate<String> getAllUserCourse(String userID);

}
