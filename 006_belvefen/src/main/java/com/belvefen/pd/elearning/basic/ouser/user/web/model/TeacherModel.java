package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A teacher: the user with the teaching details kept for the teacher pool.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TeacherModel extends User {

    private String teachingExpertise;
    private String teacherDesc;
    private String location;
    private String teachStyle;
    private String chargeStandard;
    private String others;
    private Integer teacherType;
    /** 1 enabled, 2 disabled. */
    private Integer state;
    /** 1 added by hand, 2 from a recommendation. */
    private Integer teacherOrigin;
    private String recommendID;
    private Integer isAdmin;
    private Integer faceCourseNum;
}
