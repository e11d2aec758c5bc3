/*
 * Declares course-level SCORM operations: building an SCOData result from a ScormCourseDataWrap,
 * writing progress data from the same wrapper type back, and looking up a courseware's SCO ids as
 * one String.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCOData;
import com.belvefen.pd.elearning.course.courseware.scorm.wrap.ScormCourseDataWrap;

public interface IScormService  {
    /**
     * 修改并且封装必要的课程数据
     */
    SCOData modifyAndInitCourseData(ScormCourseDataWrap courseDataWrap);

    /*
    通过前台传过来的cmidata更新与之相关表的数据
     */
    void updateCourseProcessData(ScormCourseDataWrap courseDataWrap);

    /**
     * 通过课件ID，查询课程中SCO数据ID序列
     */
    String findScoIdByCoursewareId(String coursewareId);

}
