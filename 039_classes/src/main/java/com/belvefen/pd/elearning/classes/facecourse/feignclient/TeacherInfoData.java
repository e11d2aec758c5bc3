/*
 * Wraps a response whose teacher record sits under a single data field.
 */
package com.belvefen.pd.elearning.classes.facecourse.feignclient;

public class TeacherInfoData{
    private Teacher data;

    public Teacher getData() {
        return data;
    }

    public void setData(Teacher data) {
        this.data = data;
    }
}
