package com.belvefen.pd.elearning.course.learncaselook.dao;

import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.LookUser;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWater;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWaterQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.UserChapterDeatail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetailQuery;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 学习情况查看接口
 */
@Mapper
public interface LearnCaseLookDao {
    /**
     * 分页查询用户信息集合
     *
     * @param query
     * @return
     */
    List<LookUser> lookUserList(@Param("query") LearnCaseLookQuery<LookUser> query);

    /**
     * 分页查询用户课程信息集合
     *
     * @param query
     * @return
     */
    List<UserCourseDetail> userCourseList(@Param("query") UserCourseDetailQuery<UserCourseDetail> query);

    /**
     * 分页查看学习流水
     *
     * @param query
     * @return
     */
    List<RunningWater> runningWaterList(@Param("query") RunningWaterQuery<RunningWater> query);

    /**
     * 根据课程ID查询课件信息
     *
     * @param query
     * @return
     */
    List<UserChapterDeatail> coursewareList(@Param("query") RunningWaterQuery query);

    /**
     * 统计学时累计
     *
     * @param wareIds
     * @param userId
     * @param courseId
     * @return
     */
    Long sumLearnDuration(@Param("wareIds") String[] wareIds, @Param("userId") String userId, @Param("courseId") String courseId);

    /**
     * 查询该课件的考试ID
     * @param ids
     * @return
     */
    List<Map<String,Object>> getExamIds(@Param("wareIds")String[] ids);
}
