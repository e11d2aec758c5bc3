/*
 * Declares the lookups that UpdateUserCourse also names, plus per-user handlers that take a user
 * map and an index. It also declares an update of one learning-hour row for a user, course, source
 * type, terminal type and year. The handlers and the update may throw checked exceptions.
 */
package com.belvefen.pd.elearning.course.updateusercourse.service;

import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;
import java.util.List;
import java.util.Map;

public interface UserCourseLearnHourService {
    List<String> getAllUserByClass();
    List<LearningHours> getAllUser(String[] userID);
    List<String> getCourseID();
    List<String> getCoursewareID();
    Long getCourseTime(String courseID);
    void handleUserInfo(String userId, Map<String, String> userMap, int i) throws Exception;
    void reviseClassOne(String userId, Map<String, String> userMap, int i) throws Exception;
    List<LearningHours> listUserLearningHour(String[] userID);
    void updateUserLearningHour(String learningHourId, String userId, String courseId, Integer sourceType, Integer terminalType, String curYear, int i) throws Exception;
}

