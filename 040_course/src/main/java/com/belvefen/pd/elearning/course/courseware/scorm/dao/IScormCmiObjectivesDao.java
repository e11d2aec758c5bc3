/*
 * Declares the MyBatis mapper for SCORM objective records: insert, update, and a list lookup
 * driven by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiObjectivesEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IScormCmiObjectivesDao {

    /**
     * 添加
     */
    public void addScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives);

    /**
     * 更新
     */
    public int updateScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives);


    /**
     * 查询集合
     */
    public List<ScormCmiObjectivesEntity> findScormCmiObjectivesListByPage(@Param("query") SCORMCMICoreQuery query);

}
