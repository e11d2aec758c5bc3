/*
 * Declares the MyBatis mapper for SCORM comment records: insert, update and a list lookup filtered
 * by SCORMCMICoreQuery.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IScormCmiCommentDao {

    /**
     * 添加
     */
    public void addScormCmicomment(ScormCmiCommentsEntity scormCmicomment);

    /**
     * 更新
     */
    public int updateScormCmicomment(ScormCmiCommentsEntity scormCmicomment);

    /**
     * The query is bound under the name "query", so the mapped SQL reads its fields as
     * query.field; when no rows match, an empty list comes back.
     */
    public List<ScormCmiCommentsEntity> findScormCmicommentListByPage(@Param("query") SCORMCMICoreQuery query);

}
