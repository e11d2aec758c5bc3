/*
 * Declares the MyBatis mapper that inserts, updates and lists ScormCmiInteractionsNObjEntity
 * records, with the list filtered by a SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsNObjEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The update returns the row count the database reports, and the insert returns nothing; an empty
 * result comes back as an empty list, not null.
 */
@Mapper
public interface IScormCmiInteractionsDao {

    /**
     * 添加
     */
    public void addScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions);

    /**
     * 更新
     */
    public int updateScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions);


    /**
     * 查询集合
     */
    public List<ScormCmiInteractionsNObjEntity> findScormCmiInteractionsListByPage(@Param("query") SCORMCMICoreQuery query);
}
