/*
 * Holds one user of the statistics data: two ids, the name, gender, birthday, department and
 * position fields. All are set and read through plain accessors, and no field is derived from
 * another.
 */
package com.belvefen.pd.elearning.syncmessage.service.userservice;

import java.util.Date;

/**
 * A user of the statistics data: its ID, its dimension ID and department.
 */
public class User {
    /**
     * userID and dataUserID are separate ids; nothing here maps one to the other.
     */
    private String userID;
    private String dataUserID;
    private String name;
    /**
     * A boxed Integer that may be null, unlike the String gender of LearningFilesSta; copying
     * between the two needs a conversion.
     */
    private Integer gender;
    /**
     * Mutable Date; the getter returns the same object. No age is kept here, so any age must be
     * computed from this date elsewhere.
     */
    private Date birthday;
    /**
     * The department id and its name are both stored, and nothing keeps them consistent.
     */
    private String deptID;
    private String deptName;
    private String position;
    private String positionClass;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDataUserID() {
        return dataUserID;
    }

    public void setDataUserID(String dataUserID) {
        this.dataUserID = dataUserID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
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
}
