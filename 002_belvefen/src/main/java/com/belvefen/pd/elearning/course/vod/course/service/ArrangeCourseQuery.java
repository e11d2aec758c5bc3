/*
 * Query for courses arranged to a class; it adds one filter, the class ID, to the inherited Query.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 已安排班级课程 查询集合
 */
public class ArrangeCourseQuery extends Query {

    /**
     * Class ID filter; left null when unset.
     */
    private String queryClassID;

    public String getQueryClassID() {
        return queryClassID;
    }

    public void setQueryClassID(String queryClassID) {
        this.queryClassID = queryClassID;
    }
}
