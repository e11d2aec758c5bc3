/*
 * Handles arrangements of type "course", which have no linked business object. getBusinessObj
 * returns null and delete does nothing. Both add/update and updateTime delegate to
 * courseArrangementService.updateClassAssessmentTime. isFinish compares the arrangement's end time
 * with the current clock time.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程安排助手
 */
@Service
public class CourseArrangeCourseServiceImpl implements CourseArrangeBusinessService {
    @Autowired
    private CourseArrangementService courseArrangementService;

    @Override
    public boolean checkType(String type) {
        return "course".equals(type);
    }

    @Override
    public Object getBusinessObj(String id) {

        return null;
    }

    @Override
    public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
        courseArrangementService.updateClassAssessmentTime(courseArrangement);
    }

    @Override
    public void deleteBusinessObj(CourseArrangement courseArrangement) {

    }

    @Override
    public void updateTime(CourseArrangement courseArrangement) {
        courseArrangementService.updateClassAssessmentTime(courseArrangement);
    }

    @Override
    public int isFinish(String userID,CourseArrangement courseArrangement) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        //当前时间是否大于课程结束时间
        if (courseArrangement.getEndTime().compareTo(sdf.format(new Date())) <= 0) {
            return 1;
        }
        return 0;
    }
}
