package com.belvefen.pd.elearning.classes.onlinecourse.feign;

/**
 * A learner's course of a class as the course service answers it (/portal/usercourse/listClassCourse): its fields are
 * those of the course service's own row.
 */
public class PcUserCourse extends com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse {

}
