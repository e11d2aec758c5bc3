package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model;

import java.util.Date;

import lombok.Data;

/**
 * A teacher recommended by a user of an organisation, waiting for the teacher pool's audit.
 */
@Data
public class TeacherRecommendModel {

    private String recommendID;
    private String name;
    private String company;
    private String location;
    private String position;
    private String teachingExpertise;
    private String teachStyle;
    private String mobileNumber;
    private String teacherDesc;
    private String chargeStandard;
    private String others;
    /** 1 draft, 2 waiting for audit, 3 passed, 4 rejected. */
    private Integer state;
    private String[] teachObjects;
    private String[] businessLines;
    private String recommendUserID;
    private String recommendUserName;
    private String recommendOrgID;
    private String recommendOrgName;
    private Date createDate;
}
