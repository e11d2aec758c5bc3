package com.belvefen.pd.elearning.teacherreward.service;

import java.util.Date;

import lombok.Data;

/**
 * A reward of a teacher; in the yearly counts, {@code num} is how many rewards share the name, level or category.
 */
@Data
public class TeacherReward {

    private String rewardID;

    private String rewardName;

    private Date rewardTime;

    private Integer rewardYear;

    private String rewardCategory;

    private String rewardLevel;

    private String rewardUserID;

    private String rewardUserName;

    private String collegeID;

    private String collegeName;

    private Date createTime;

    private String createUserID;

    private String createUserName;

    private Integer isEnable;

    private Integer num;
}
