/*
 * Implements the face course service by passing each call straight to the MyBatis mapper. Only
 * teacherFaceCourseNum does extra work: it turns the mapper's per-teacher rows into a map from
 * teacher ID to course count. The injected mapper is the only state, and the other methods do not
 * check their input, so null or empty arguments reach the mapper as given.
 */
package com.belvefen.pd.elearning.classes.facecourse.service.impl;

import com.belvefen.pd.elearning.classes.facecourse.dao.FaceCourseDao;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourse;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseQuery;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FaceCourseServiceImpl implements FaceCourseService{
    
    /**
     * Injected by Spring. Every method here depends on it and throws a NullPointerException if the
     * bean is built without injection.
     */
    @Autowired
    private FaceCourseDao faceCourseDao;


    @Override
    public void addFaceCourse(FaceCourse faceCourse) {
        faceCourseDao.addFaceCourse(faceCourse);
    }
    
     /**
     * 修改
     * @param faceCourse
     */
    @Override
    public void updateFaceCourse(FaceCourse faceCourse){
        faceCourseDao.updateFaceCourse(faceCourse);
    }
    
    /**
     * 删除
     * @param facecourseIds
     */
    @Override
    public void deleteFaceCourse(String[] facecourseIds){
       
        faceCourseDao.deleteFaceCourse(facecourseIds);
    }
    
    /**
     * 获取详情
     * @param facecourseId
     * @return
     */
    @Override
    public FaceCourse getFaceCourse(String facecourseId){
        
        return faceCourseDao.getFaceCourse(facecourseId);
    }
    
    /**
     * 获取列表
     * @param query
     * @return
     */
    @Override
    public List<FaceCourse> listFaceCourse(FaceCourseQuery query){
        
        return faceCourseDao.listFaceCourse(query);
    }

    /**
     * 添加
     * @param faceCourseTeacher
     */
    public void addFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher){
        faceCourseDao.addFaceCourseTeacher(faceCourseTeacher);
    }
    
    /**
     * 修改
     * @param faceCourseTeacher
     */
    public void updateFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher){
        faceCourseDao.updateFaceCourseTeacher(faceCourseTeacher);
    }
    
    /**
     * 删除
     * @param ids
     */
    public void deleteFaceCourseTeacher(String[] ids){
        faceCourseDao.deleteFaceCourseTeacher(ids);
    }
    
    /**
     * 获取列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceCourseTeacher(FaceCourseTeacherQuery query){
        // The mapper's list is returned as the same object, so the caller receives exactly what
        // the query produced.
        List<FaceCourseTeacher> faceCourseTeacherList = faceCourseDao.listFaceCourseTeacher(query);
        for(FaceCourseTeacher teacher : faceCourseTeacherList){
            if(teacher.getTeacherID() != null && !"".equals(teacher.getTeacherID())){

           }
        }
        return faceCourseTeacherList;
    }
    
    /**
     * 获取列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceTeacher(FaceCourseTeacherQuery query){

        return faceCourseDao.listFaceTeacher(query);
    }
    
    /**
     * 获取讲师授课课程列表
     * @param query
     * @return
     */
    public List<FaceCourse> listTeacherFaceCourse(FaceCourseQuery query){
        return faceCourseDao.listTeacherFaceCourse(query);
    }

    @Override
    public Map<String, Integer> teacherFaceCourseNum(String[] teacherIDs) {
        // A new map is created on each call, so callers may change it freely. It stays empty when
        // no IDs are given.
        Map<String, Integer> map = new HashMap<>();
        // Skips the query for a null or zero-length array, so the mapper never receives an empty
        // ID list.
        if (teacherIDs != null && teacherIDs.length > 0){
            List<FaceCourseTeacher> list = faceCourseDao.teacherFaceCourseNum(teacherIDs);
            for (FaceCourseTeacher faceCourseTeacher:list){
                // Each row gives one entry from teacher ID to count; for rows (T1, 3) and (T2, 1)
                // the map is {T1=3, T2=1}. A teacher with no row gets no key, so get returns null
                // rather than 0. If two rows share a teacher ID, the later row overwrites the
                // earlier one.
                map.put(faceCourseTeacher.getTeacherID(),faceCourseTeacher.getFaceCourseNum());
            }
        }

        return map;
    }
}
