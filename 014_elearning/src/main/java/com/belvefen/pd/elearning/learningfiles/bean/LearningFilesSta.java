/*
 * Holds one user's learning-file row: who the user is, the user's department and position, the
 * birthday and age, and three hour figures. Every field is set and read through plain accessors,
 * and no field is computed from another, so callers must fill each one.
 */
package com.belvefen.pd.elearning.learningfiles.bean;

import java.util.Date;

/**
 * A user's learning file: the user and the hours of face-to-face, online and other-unit training.
 */
public class LearningFilesSta {
    /**
     * A plain string; no check ties it to any user table.
     */
    private String userID;
    private String name;
    /**
     * Held as a String here, while the User bean holds gender as an Integer, so copying between
     * the two needs a conversion.
     */
    private String gender;
    /**
     * Both the department id and its name are stored; nothing keeps them consistent.
     */
    private String deptID;
    private String deptName;
    private String position;
    private String positionClass;
    /**
     * Mutable Date; the getter returns the same object, so changing it changes this row.
     */
    private Date birthday;
    /**
     * A primitive int defaulting to 0, not derived from birthday here. An unset age reads as 0,
     * and age and birthday can disagree unless the caller sets both.
     */
    private int age;
    /**
     * The hour figures are Strings, so adding them up needs parsing; each is null until set.
     */
    private String faceLearningHour;
    private String onlineLearningHour;
    private String otherUnitsClassHour;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getFaceLearningHour() {
        return faceLearningHour;
    }

    public void setFaceLearningHour(String faceLearningHour) {
        this.faceLearningHour = faceLearningHour;
    }

    public String getOnlineLearningHour() {
        return onlineLearningHour;
    }

    public void setOnlineLearningHour(String onlineLearningHour) {
        this.onlineLearningHour = onlineLearningHour;
    }

    public String getOtherUnitsClassHour() {
        return otherUnitsClassHour;
    }

    public void setOtherUnitsClassHour(String otherUnitsClassHour) {
        this.otherUnitsClassHour = otherUnitsClassHour;
    }
}
