package com.belvefen.pd.elearning.course.learncaselook.service;

import java.util.List;
import java.util.Map;

/**
 * 学习情况查看接口
 */
public interface LearnCaseLookService {

    /**
     * 分页查询用户信息集合
     *
     * @param query
     * @return
     */
    List<LookUser> lookUserList(LearnCaseLookQuery<LookUser> query);

    /**
     * 查看用户的课程相关信息
     *
     * @param query
     * @return
     */
    List<UserCourseDetail> userCourseList(UserCourseDetailQuery<UserCourseDetail> query);

    /**
     * 分页查看学习流水
     *
     * @param query
     * @return
     */
    List<RunningWater> runningWaterList(RunningWaterQuery<RunningWater> query);

    /**
     * 查询该课程下所有的课件信息
     *
     * @param query
     * @return
     */
    List<UserChapterDeatail> coursewareList(RunningWaterQuery query);

    /**
     * 查询某一课件下的学时累计
     *
     * @param courseIds
     * @param userId
     * @return
     */
    Long sumLearnDuration(String[] courseIds, String userId, String courseId);

    /**
     * 查询该课件的考试ID
     * @param wareIds
     * @return
     */
    List<Map<String,Object>> getExamIds(String[] wareIds);
}
