/*
 * Carries a user's department ID, position class and name, as getUserByID returns them.
 */
package com.belvefen.pd.elearning.course.updateusercourse.service;

import lombok.Data;

@Data
public class DataUser {
    private String deptID;
    private String positionClass;
    private String name;
}
