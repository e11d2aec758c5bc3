/*
 * Declares the service for ScormCmiInteractionsEntity records: add, update with an int result, and
 * a list lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsEntity;

import java.util.List;

/**
 * Works on ScormCmiInteractionsEntity, unlike IScormCmiInteractionsService, which uses
 * ScormCmiInteractionsNObjEntity.
 */
public interface IScormInteractionsService {

    /**
     * 添加
     */
    public void addScormInteractions(ScormCmiInteractionsEntity scormInteractions);

    /**
     * 更新
     */
    public int updateScormInteractions(ScormCmiInteractionsEntity scormInteractions);


    /**
     * 查询
     */
    public List<ScormCmiInteractionsEntity> findScormInteractionsList(SCORMCMICoreQuery query);

}
