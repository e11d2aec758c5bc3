/*
 * Declares the MyBatis mapper for comments from the LMS, stored as ScormCmiCommentsFromLmsEntity
 * rows: insert, update and a list lookup by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsFromLmsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The update returns the row count the database reports, while the insert returns nothing; the
 * lookup gives an empty list when no row matches.
 */
@Mapper
public interface IScormFromlmsDao {

    /**
     * 添加来自LMS的评论
     */
    public void addScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms);

    /**
     * 更新来自LMS的评论
     */
    public int updateScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms);

    /**
     * 查询
     */
    public List<ScormCmiCommentsFromLmsEntity> findScormFromlmsListByPage(@Param("query") SCORMCMICoreQuery query);


}
