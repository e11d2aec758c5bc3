/*
 * Declares the service for student preference records: add, update with an int result, and a list
 * lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentPreferenceEntity;

import java.util.List;

/**
 * Method names keep the lower-case "Cmistudentpreference" spelling used by
 * IScormCmistudentpreferenceDao, and the list method drops ByPage.
 */
public interface IScormCmistudentpreferenceService {
    /**
     * 添加
     */
    public void addScormCmistudentpreference(ScormCmiStudentPreferenceEntity scormCmistudentpreference);

    /**
     * 更新
     */
    public int updateScormCmistudentpreference(ScormCmiStudentPreferenceEntity scormCmistudentpreference);


    /**
     * 查询
     */
    public List<ScormCmiStudentPreferenceEntity> findScormCmistudentpreferenceList(SCORMCMICoreQuery query);


}
