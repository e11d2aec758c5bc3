/*
 * Spring service for course–teacher links that passes each call straight to CourseTeacherDao and
 * returns its result unchanged. Only listCourseTeacher does more than a single delegation, and
 * none of the methods add checks or caching.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.service.impl;

import com.belvefen.pd.elearning.course.vod.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.vod.courseteacher.dao.CourseTeacherDao;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherQuery;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;
import com.belvefen.pd.elearning.course.vod.courseteacher.web.model.CourseTeacherModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseTeacherServieImpl implements CourseTeacherService {
    @Autowired
    private CourseTeacherDao courseTeacherDao;

    @Autowired
    private UserFeignClient userFeignClient;


    @Override
    public void saveCourseTeacher(CourseTeacher courseTeacher) {
        this.courseTeacherDao.addCourseTeacher(courseTeacher);
    }

    @Override
    public void clearCourseTeacher(String courseID) {
        this.courseTeacherDao.clearCourseTeacher(courseID);
    }

    public CourseTeacher getCourseTeacher(String courseTeacherID) {
        return this.courseTeacherDao.getCourseTeacher(courseTeacherID);
    }

    @Override
    public List<CourseTeacher> listCourseTeacherByCourseID(String courseID) {
        return this.courseTeacherDao.listCourseTeacherByCourseID(courseID);
    }

    /**
     * Batch form of the course lookup: it takes several course IDs in one call and returns
     * web-layer models rather than CourseTeacher entities.
     */
    public List<CourseTeacherModel> listCourseTeacherByCourseIDs(String[] courseIDs) {
        return this.courseTeacherDao.listCourseTeacherByCourseIDs(courseIDs);
    }

    /**
     * Lists links through the DAO by query. The DAO must not return null, because isEmpty is
     * called on the result without a check.
     */
    public List<CourseTeacherModel> listCourseTeacher(CourseTeacherQuery<CourseTeacherModel> query) {

        List<CourseTeacherModel> listCourseTeacher = this.courseTeacherDao.listCourseTeacher(query);
        // An empty list is returned at once, as the same object the DAO produced.
        if(listCourseTeacher.isEmpty()) return listCourseTeacher;

        List<String> tIds = new ArrayList<>();
        for(CourseTeacherModel model:listCourseTeacher) {
            tIds.add(model.getTeacherID());
        }

        return listCourseTeacher;
    }
}
