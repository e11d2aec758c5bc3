/*
 * Declares the service for comments from the LMS: add, update with an int result, and a list
 * lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsFromLmsEntity;

import java.util.List;

/**
 * Each method takes or returns ScormCmiCommentsFromLmsEntity, the same type the IScormFromlmsDao
 * mapper uses.
 */
public interface IScormFromlmsService {

    /**
     * 添加评论
     */
    public void addScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms);

    /**
     * 更新
     */
    public int updateScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms);


    /**
     * 查询
     */
    public List<ScormCmiCommentsFromLmsEntity> findScormFromlmsList(SCORMCMICoreQuery query);


}
