/*
 * Punishment record of a teacher, holding who was punished, the college, the type, category and
 * content, when the punishment was given and the span it runs, plus the creator data and an
 * enabled flag.
 */
package com.belvefen.pd.elearning.teacherpunishment.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherPunishment {

    private String punishmentID;

    private String collegeID;
    private String collegeName;
    private Date createTime;
    private String createUserID;
    private String createUserName;
    private Integer isEnable;
    private String punishmentCategory;
    private String punishmentContent;
    private Date punishmentEndTime;
    private Date punishmentStartTime;
    private Date punishmentTime;
    private String punishmentType;
    private String punishmentUserID;
    private String punishmentUserName;

}
