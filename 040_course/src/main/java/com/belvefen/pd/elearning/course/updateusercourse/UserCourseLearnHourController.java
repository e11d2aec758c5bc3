package com.belvefen.pd.elearning.course.updateusercourse;

import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The coursewares and course lengths that a rebuild of learning hours reads, by ID.
 */
public class UserCourseLearnHourController {
    public static Map<String, CoursewareModel> coursewareModelMap = new ConcurrentHashMap<>();
    public static Map<String, Long> courseDurationMap = new ConcurrentHashMap<>();
}
