/*
 * Query for people arranged to a course and class, adding course ID, class ID and user-type
 * filters to the inherited Query.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 已安排人员 查询
 */
public class ArrangeCourseUserQuery extends Query {

   private String queryCourseID;
   private String queryClassID;
   /**
    * Plain String with no check, so any value other than the two noted is stored as given.
    */
   private String userType;//tea or stu

    public String getQueryCourseID() {
        return queryCourseID;
    }

    public void setQueryCourseID(String queryCourseID) {
        this.queryCourseID = queryCourseID;
    }

    public String getQueryClassID() {
        return queryClassID;
    }

    public void setQueryClassID(String queryClassID) {
        this.queryClassID = queryClassID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
