/*
 * Handles arrangements of type "lecture", whose faceCourseID names a course loaded through
 * courseService. Adding and retiming both delegate to
 * courseArrangementService.updateClassAssessmentTime. Deleting removes the online-course records
 * that tie this class to that course. isFinish reads the user's learning progress for the course
 * within the class.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * web课程安排
 */
@Service
public class CourseArrangeLectureServiceImpl implements CourseArrangeBusinessService {
    @Autowired
    private CourseService courseService;

    @Autowired
    private OnlineCourseService onlineCourseService;

    @Autowired
    private CourseArrangementService courseArrangementService;

    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Override
    public boolean checkType(String type) {
        return "lecture".equals(type);
    }

    @Override
    public Object getBusinessObj(String id) {
        return courseService.getCourse(id);
    }

    @Override
    public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
        courseArrangementService.updateClassAssessmentTime(courseArrangement);
    }

    @Override
    public void deleteBusinessObj(CourseArrangement courseArrangement) {
        // Filters by both class ID and course ID, so only the online courses linking this class to
        // this course are removed.
        OnlineCourseQuery<OnlineCourse> query = new OnlineCourseQuery<OnlineCourse>();
        query.setSearchClassID(courseArrangement.getClassID());
        query.setSearchCourseID(courseArrangement.getFaceCourseID());
        List<OnlineCourse> listOnlineCourse = onlineCourseService.listOnlineCourse(query);

        // 删除该班级下关联的在线课程
        if (listOnlineCourse.size() > 0){
            // Collects the matching online course IDs into a String[] for one batch delete.
            onlineCourseService.deleteOnlineCourse(listOnlineCourse.stream().map(o -> o.getOnlineCourseID())
                    .toArray(String[]::new));
        }
    }

    @Override
    public void updateTime(CourseArrangement courseArrangement) {
        courseArrangementService.updateClassAssessmentTime(courseArrangement);
    }

    @Override
    public int isFinish(String userID,CourseArrangement courseArrangement) {
        List<PcUserCourse> pcUserCourses = userCourseService.listClassUserInfo(new String[]{courseArrangement.getFaceCourseID()},userID,courseArrangement.getClassID());
        // Only the first returned record is checked, and only full progress of 1.0 or more counts;
        // for example, 0.95 gives 0, and a null or empty list also gives 0.
        if (pcUserCourses != null && !pcUserCourses.isEmpty() && pcUserCourses.get(0).getLearningProgress() >= 1.0) {
            return 1;
        }
        return 0;
    }
}
