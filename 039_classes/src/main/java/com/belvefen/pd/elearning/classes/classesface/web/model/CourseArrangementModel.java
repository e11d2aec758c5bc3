/*
 * Groups course arrangements into morning, afternoon and evening lists, and CourseArrangementBatch
 * holds a list of such groups. Each list starts empty so reads and appends work without setup. The
 * setters replace a list outright, null included.
 */
package com.belvefen.pd.elearning.classes.classesface.web.model;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;

import java.util.ArrayList;
import java.util.List;

/**课程安排 - 按上午、下午、晚上分组
 **/
public class CourseArrangementModel {

    //上午
    private List<CourseArrangement> am = new ArrayList<>();
    //下午
    private List<CourseArrangement> pm = new ArrayList<>();
    //晚上
    private List<CourseArrangement> night = new ArrayList<>();


    public List<CourseArrangement> getAm() {
        return am;
    }

    public void setAm(List<CourseArrangement> am) {
        this.am = am;
    }

    public List<CourseArrangement> getPm() {
        return pm;
    }

    public void setPm(List<CourseArrangement> pm) {
        this.pm = pm;
    }

    public List<CourseArrangement> getNight() {
        return night;
    }

    public void setNight(List<CourseArrangement> night) {
        this.night = night;
    }
}
