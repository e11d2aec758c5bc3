/*
 * Declares the service for SCORM objective records, taking a ScormCmiObjectivesEntity for add and
 * update and a SCORMCMICoreQuery for the list lookup.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiObjectivesEntity;

import java.util.List;

/**
 * The update's int result is the only count exposed; add returns nothing.
 */
public interface IScormCmiObjectivesService {

    /**
     * 添加
     */
    public void addScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives);

    /**
     * 更新
     */
    public int updateScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives);


    /**
     * 查询
     */
    public List<ScormCmiObjectivesEntity> findScormCmiObjectivesList(SCORMCMICoreQuery query);


}
