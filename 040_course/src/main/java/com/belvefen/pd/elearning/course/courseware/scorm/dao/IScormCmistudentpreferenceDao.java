/*
 * Declares the MyBatis mapper for student preference records, with insert, update and a list
 * lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentPreferenceEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Only the update reports a row count; a caller that needs to know whether a row already existed
 * has to use that count or the list lookup.
 */
@Mapper
public interface IScormCmistudentpreferenceDao {

    /**
     * 添加
     */
    public void addScormCmistudentpreference(ScormCmiStudentPreferenceEntity studentPreference);

    /**
     * 更新
     */
    public int updateScormCmistudentpreference(ScormCmiStudentPreferenceEntity studentPreference);


    /**
     * 查询集合
     */
    public List<ScormCmiStudentPreferenceEntity> findScormCmistudentpreferenceListByPage(@Param("query") SCORMCMICoreQuery query);

}
