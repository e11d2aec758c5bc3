/*
 * MyBatis mapper for the learning-hour rebuild. It lists users, courses and coursewares, reads
 * course lengths and user data, and finds, adds or updates learning-hour rows.
 */
package com.belvefen.pd.elearning.course.updateusercourse.dao;

import com.belvefen.pd.elearning.course.updateusercourse.service.DataUser;
import com.belvefen.pd.elearning.course.updateusercourse.service.LearningHours;
import com.belvefen.pd.elearning.course.updateusercourse.service.LearningHoursQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Reads and writes what the rebuild of learning hours from the learning flows needs.
 */
@Mapper
public interface UpdateUserCourse {
    List<String> getAllUserByClass();

    List<LearningHours> getAllUser(@Param("userIDs") String[] userID);

    List<String> getCourseID();

    List<String> getCoursewareID();

    Long getCourseTime(@Param("courseID") String courseID);

    DataUser getUserByID(@Param("userID") String userID);

    LearningHours findLearningHourId(LearningHoursQuery query);

    void addLearningHour(LearningHours learningHours);

    void updateHourByID(LearningHours learningHours);

    List<LearningHours> listUserLearningHour(@Param("userIDs") String[] userID);

    /**
     * Returns one Long for a user, course, source type, terminal type and year. MyBatis yields
     * null when no row matches, so callers must handle null.
     */
    Long selectUserLearningHour(@Param("userID") String userId, @Param("courseID") String courseId,
            @Param("sourceType") Integer sourceType, @Param("terminalType") Integer terminalType,
            @Param("curYear") String curYear);
}
