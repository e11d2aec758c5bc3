/*
 * Declares the service for ScormCmiInteractionsNObjEntity records: add, update with an int result,
 * and a list lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsNObjEntity;

import java.util.List;

/**
 * Its methods mirror IScormCmiInteractionsDao one for one, except that the list method is named
 * without ByPage.
 */
public interface IScormCmiInteractionsService {

    /**
     * 添加
     */
    public void addScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions);

    /**
     * 更新
     */
    public int updateScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions);


    /**
     * 查询
     */
    public List<ScormCmiInteractionsNObjEntity> findScormCmiInteractionsList(SCORMCMICoreQuery query);


}
