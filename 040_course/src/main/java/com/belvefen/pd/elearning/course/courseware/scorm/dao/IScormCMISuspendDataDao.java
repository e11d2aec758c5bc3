/*
 * Declares the MyBatis mapper for a user's SCORM suspend data: one lookup by the shared
 * SCORMCMICoreQuery, plus insert and update of a ScormCmiSuspendDataEntity.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiSuspendDataEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The lookup returns a single object, so it yields null when no row matches and fails when several
 * rows match.
 */
@Mapper
public interface IScormCMISuspendDataDao {
    /**
     * 查询指定用户的挂起数据
     */
    ScormCmiSuspendDataEntity findSingleCmiSuspendDataByUser(@Param("query") SCORMCMICoreQuery query);

    /**
     * 添加新的SCORM CMI中的挂起数据
     */
    void addCmiSuspendData(ScormCmiSuspendDataEntity courseSuspendEntity);

    /**
     * 更新学习中产生的挂起数据，供下次恢复学习时使用
     */
    void updateSuspendData(ScormCmiSuspendDataEntity courseSuspendEntity);
}
