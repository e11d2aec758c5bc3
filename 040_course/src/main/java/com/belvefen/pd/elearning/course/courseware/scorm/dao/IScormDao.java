/*
 * Declares the MyBatis mapper for SCORM course data across three entity types: item info, launch
 * data and student data. It saves each type and updates student data. It reads launch data per
 * user, per courseware id or as a list, and reads student data for all students in a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiIteminfoEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiLaunchDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentDataEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IScormDao {

    /**
     * 保存课程信息
     */
    public void saveCmiItemInfo(ScormCmiIteminfoEntity scormCmiIteminfo);

    /**
     * 保存课程启动数据
     */
    public void saveCmiLaunchData(ScormCmiLaunchDataEntity launchDataEntity);

    /**
     * 保存学生课程中的统一信息
     */
    public void saveCmiStudentData(ScormCmiStudentDataEntity studentDataEntity);

    /**
     * 更新课程的学习信息
     */
    public int updateCmiStudentData(ScormCmiStudentDataEntity cmiStudentData);

    /**
     * 查询课程启动信息
     */
    public ScormCmiLaunchDataEntity findCmiLaunchDataByUser(@Param("query")SCORMCMICoreQuery scormCoreQuery);

    /**
     * 查询SCO的课件启动核心信息
     */
    public List<ScormCmiLaunchDataEntity> findScoIdByCoursewareId(String coursewareId);

    /**
     * 查询所有学生在当前课程中的进度信息
     */
    public List<ScormCmiStudentDataEntity> findStundentDataByCourseware(@Param("query") SCORMCMICoreQuery query);

    /**
     * 查询课程启动数据list
     */
    public List<ScormCmiLaunchDataEntity> findCmiLaunchDataList(@Param("query")SCORMCMICoreQuery query);
}
