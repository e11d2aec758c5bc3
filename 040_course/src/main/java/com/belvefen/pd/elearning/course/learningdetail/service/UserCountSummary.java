package com.belvefen.pd.elearning.course.learningdetail.service;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * How many rows (comments, notes) a user has.
 */
@Data
@NoArgsConstructor
public class UserCountSummary {
    private String userID;
    private Integer count;

    public UserCountSummary(String userID) {
        this.userID = userID;
        this.count = 0;
    }
}
