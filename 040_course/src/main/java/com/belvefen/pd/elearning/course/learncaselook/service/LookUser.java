/*
 * Row model for one user in the learning overview, holding identity and profile fields plus a
 * course count and learned hours. setUserInfo copies the profile part from an OrgUser in one step.
 * userId, courseNum and learnHour are filled only through their setters, so a caller that merges
 * data from several sources must set them separately.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import com.belvefen.pd.elearning.course.client.user.OrgUser;

/**
 * 查看学习情况的用户信息
 */
public class LookUser {
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String gender;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 职位
     */
    private String positionClass;
    /**
     * 单位
     */
    private String unitName;
    /**
     * 场所
     */
    private String venue;
    /**
     * 业务领域
     */
    private String businessArea;
    /**
     * 学习课程数量
     */
    private Integer courseNum;
    /**
     * 学习学时
     */
    private Double learnHour;

    /**
     * 赋值用户的基本信息
     *
     * @param orgUser
     */
    public void setUserInfo(OrgUser orgUser) {
        // A null OrgUser is ignored and every field keeps its value. For a non-null one, getUser()
        // must also return an object, since gender, venue and business area are read from it and a
        // null there throws NullPointerException. Gender is turned into text with String.valueOf.
        if (null != orgUser) {
            //用户名
            this.userName = orgUser.getUserName();
            //姓名
            this.name = orgUser.getName();
            //性别
            this.gender = String.valueOf(orgUser.getUser().getGender());
            //邮箱
            this.email = orgUser.getEmail();
            //职务
            this.positionClass = orgUser.getPosition();
            //单位
            this.unitName = orgUser.getOrganizationName();
            //场所
            this.venue = orgUser.getUser().getVenue();
            //业务领域
            this.businessArea = orgUser.getUser().getBusinessArea();
        }

    }

    /**
     * setUserInfo never touches userId, so it must be set on its own to identify the row.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    /**
     * courseNum and learnHour are set by the caller only; setUserInfo leaves both as they were.
     */
    public Integer getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(Integer courseNum) {
        this.courseNum = courseNum;
    }

    public Double getLearnHour() {
        return learnHour;
    }

    public void setLearnHour(Double learnHour) {
        this.learnHour = learnHour;
    }
}
