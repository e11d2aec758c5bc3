/*
 * Plain data holder for one course contributor. The controller binds it from request parameters,
 * the service passes it along, and ContributorDao maps it to and from rows. Its codes are int
 * constants rather than enums, so the fields hold raw Integer values that stay null until set.
 */
package com.belvefen.pd.elearning.course.vod.contributor.service;

import java.util.Date;

public class Contributor {

    /**
     * Values for isEnable; addContributor always stores IS_ENABLE_Y, so new contributors start
     * enabled.
     */
    public static final int IS_ENABLE_Y = 1;
    public static final int IS_ENABLE_N = 2;
    /**
     * Codes meant for contributorType; nothing here checks that a bound value is one of them.
     */
    public static final int CONTRIBUTOR_TYPE_USER = 1;
    public static final int CONTRIBUTOR_TYPE_ORG = 2;

    private String contributorID;
    private Integer contributorType;
    private String contributorName;
    private String headImg;
    private String description;
    /**
     * Position within its parent group; moveToRow overwrites it with the target's number after the
     * rows between them are shifted.
     */
    private Integer orderNum;
    private String createUser;
    private Date createDate;
    private Integer isEnable;
    /**
     * Neither the service nor the controller assigns it, so any value comes from what the mapper
     * reads.
     */
    private Integer courseNum;

    public void setContributorID(String contributorID) {
        this.contributorID = contributorID;
    }

    public String getContributorID() {
        return contributorID;
    }

    public void setContributorType(Integer contributorType) {
        this.contributorType = contributorType;
    }

    public Integer getContributorType() {
        return contributorType;
    }

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    public String getContributorName() {
        return contributorName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public Integer getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(Integer courseNum) {
        this.courseNum = courseNum;
    }
}
