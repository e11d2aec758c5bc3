/*
 * One examinee as a list row: the user's ID and names, the organisation and two state codes.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExamineeUserModel {

    private String userId;
    private String name;
    private String userName;
    private String organizationName;
    private Integer examineeExamState;
    private Integer examineeState;
}
