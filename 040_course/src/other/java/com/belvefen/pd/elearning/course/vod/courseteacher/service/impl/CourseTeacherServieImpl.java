/*
 * Service for course–teacher links. Most methods delegate straight to CourseTeacherDao, but the
 * filtered roster listing also calls the user service through UserFeignClient to attach each
 * teacher's details. Spring injects both the DAO and the client.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.service.impl;

import com.belvefen.pd.elearning.course.vod.client.user.TeacherModel;
import com.belvefen.pd.elearning.course.vod.client.user.TeacherResultModel;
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

    public void saveCourseTeacher(CourseTeacher courseteacher){
        courseTeacherDao.addCourseTeacher(courseteacher);
    }

    public void clearCourseTeacher(String courseID){
        courseTeacherDao.clearCourseTeacher(courseID);
    }

    /** 查询指定课程与教师关系
     * @param courseTeacherID
     * @return
     */
    public CourseTeacher getCourseTeacher(String courseTeacherID){
        return courseTeacherDao.getCourseTeacher(courseTeacherID);
    }

    /** 查询指定课程的教师IDS
     * @param courseID
     * @return
     */
    public List<CourseTeacher> listCourseTeacherByCourseID(String courseID){
        return courseTeacherDao.listCourseTeacherByCourseID(courseID);
    }

    /** 查询指定课程花名单
     * @param courseIDs
     * @return
     */
    public List<CourseTeacherModel> listCourseTeacherByCourseIDs(String[] courseIDs){
        return courseTeacherDao.listCourseTeacherByCourseIDs(courseIDs);
    }


    /** 查询指定课程花名单
     * @param query
     * @return
     */
    @Override
    public List<CourseTeacherModel> listCourseTeacher(CourseTeacherQuery<CourseTeacherModel> query){

        List<CourseTeacherModel> listCourseTeacher = courseTeacherDao.listCourseTeacher(query);
        // Returning early when no links match skips the call to the user service with an empty ID
        // array. The list returned here is the DAO's own list, and the code below fills it in
        // place.
        if(listCourseTeacher.isEmpty()){
            return listCourseTeacher;
        }
        // IDs are gathered in row order with duplicates kept, so a teacher who appears in several
        // rows is requested more than once.
        List<String> tIds = new ArrayList<>();
        for(CourseTeacherModel model : listCourseTeacher){
            tIds.add(model.getTeacherID());
        }
        // One batch call fetches every teacher at once instead of making one call per row.
        TeacherResultModel result = userFeignClient.listTeacher(tIds.toArray(new String[tIds.size()]));
        List<TeacherModel> teachers = result.getData();
        // Each row is matched to a teacher whose sysIdentityId equals its teacherID by a nested
        // scan that costs rows × teachers comparisons; for example, 3 rows and 3 teachers take at
        // most 9. The first match wins, and a row with no match keeps whatever teacher it already
        // had.
        for(CourseTeacherModel model : listCourseTeacher){
            for(TeacherModel teacher : teachers){
                if(model.getTeacherID().equals(teacher.getSysIdentityId())){
                    model.setTeacher(teacher);
                    break;
                }
            }
        }
        return listCourseTeacher;
    }
}
