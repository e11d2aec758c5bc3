package com.belvefen.pd.elearning.classes.facecourse.dao;

import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourse;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseQuery;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FaceCourseDao{
    /**
     * 添加
     * @param faceCourse
     */
    public void addFaceCourse(FaceCourse faceCourse);
    
     /**
     * 修改
     * @param faceCourse
     */
    public void updateFaceCourse(FaceCourse faceCourse);
    
    /**
     * 删除
     * @param facecourseIds
     */
    public int deleteFaceCourse(@Param("ids")String[] facecourseIds);
    
    /**
     * 获取详情
     * @param facecourseId
     * @return
     */
    public FaceCourse getFaceCourse(String facecourseId);
    
    /**
     * 获取列表
     * @param query
     * @return
     */
    public List<FaceCourse> listFaceCourse(@Param("query")FaceCourseQuery query);
    
    /**
     * 添加
     * @param faceCourseTeacher
     */
    public void addFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher);
    
    /**
     * 修改
     * @param faceCourseTeacher
     */
    public void updateFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher);
    
    /**
     * 删除
     * @param ids
     */
    public void deleteFaceCourseTeacher(@Param("ids")String[] ids);
    
    /**
     * 获取列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceCourseTeacher(@Param("query")FaceCourseTeacherQuery query);
    
     /**
     * 获取列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceTeacher(@Param("query")FaceCourseTeacherQuery query);
    
    /**
     * 获取讲师授课课程列表
     * @param query
     * @return
     */
    public List<FaceCourse> listTeacherFaceCourse(@Param("query")FaceCourseQuery query);

    /**
     * 讲师授课课程数量
     * @param teacherIDs
     * @return
     */
    List<FaceCourseTeacher> teacherFaceCourseNum(@Param("teacherIDs") String[] teacherIDs);
}
