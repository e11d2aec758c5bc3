/*
 * Carries a user's ID, login ID and name.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

import lombok.Data;

@Data
public class UserLearningCount {
    private String userID;
    private String loginID;
    private String name;
}
