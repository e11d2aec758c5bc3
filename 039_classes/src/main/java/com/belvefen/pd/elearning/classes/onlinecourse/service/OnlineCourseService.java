/*
 * Declares the operations on a class's online courses: adding, reordering, updating, deleting,
 * fetching and counting them, and listing a learner's courses through the course service portal.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.service;

import com.belvefen.pd.elearning.classes.onlinecourse.feign.PcUserCourse;
import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface OnlineCourseService {

    /**
     * courseIDs and courseNames are separate arrays matched only by position, so both must have
     * the same length and order.
     */
    void addOnlineCourse(String[] courseIDs, String[] courseNames, String classID);

    void changeOrderNum(String beginID, String endID);

    void updateOnlineCourse(OnlineCourse onlineCourse);

    void deleteOnlineCourse(String[] ids);

    OnlineCourse getOnlineCourse(String id);

    List<OnlineCourse> listOnlineCourse(OnlineCourseQuery<OnlineCourse> query);

    OnlineCourseQuery<PcUserCourse> listOnlinePortalCourse(OnlineCourseQuery<PcUserCourse> query);

    Integer getClassCourseNum(String classID);

    List<OnlineCourse> listClassCourseByCourseID(String courseID);

    String getNumByCourseID(String courseID);
}
