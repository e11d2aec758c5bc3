/*
 * Declares the service for SCORM comment records: add, update returning an int, and a list lookup
 * by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsEntity;

import java.util.List;

/**
 * Unlike the core data service, the update here returns an int, so callers can see the reported
 * count.
 */
public interface IScormCmiCommentService {

    /**
     * 添加
     */
    public void addScormCmicomment(ScormCmiCommentsEntity scormCmicomment);

    /**
     * 更新
     */
    public int updateScormCmicomment(ScormCmiCommentsEntity scormCmicomment);

    /**
     * 查询
     */
    public List<ScormCmiCommentsEntity> findScormCmicommentList(SCORMCMICoreQuery query);


}
