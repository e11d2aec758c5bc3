/*
 * Record of a teacher placed under focus-on follow-up: category, level, concrete task, the
 * responsible department and person, a work-group helper, the resolution and the creator data.
 * Lombok @Data generates the accessors.
 */
package com.belvefen.pd.elearning.teacherfocuson.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherFocusOn {

    private String focusonID;

    private String concreteTask;

    private String category;
    private String contact;
    private Date createTime;
    private String createUserID;
    private String createUserName;
    private String focusonUserID;
    private String focusonUserName;
    /**
     * Enabled flag; the tests create records with 1.
     */
    private Integer isEnable;
    /**
     * Held as text, like joinTime in the sheet template, and not as a Date like createTime.
     */
    private String joinTime;
    private String level;
    private String liableDepartmentID;
    private String liableDepartmentName;
    private String liableUserID;
    private String liableUserName;
    private String resolutionContent;
    private String workgroupContact;
    private String workgroupUserID;
    private String workgroupUserIdentity;
    private String workgroupUserName;

}
