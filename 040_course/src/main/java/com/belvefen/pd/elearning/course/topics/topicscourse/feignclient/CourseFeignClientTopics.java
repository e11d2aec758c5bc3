package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;


/**
 * Lists courses by ID a page at a time, either alone or for a given user. It also fetches one
 * user's course details for given course IDs.
 */
public interface CourseFeignClientTopics {
    ListCourseResultModel listCourse(String[] queryCourseIDs,Integer currentPage, Integer pageSize);
    ListCourseResultModel listCourseByPortal(String[] queryCourseIDs,String queryUserID, Integer currentPage,Integer pageSize);
    CourseModelData listUserCourseDetailByPortal(String queryUserID, String[] queryCourseIDs);
}

