/*
 * Holds a list of user IDs and one year to query learning for.
 */
package com.belvefen.pd.elearning.course.usercourse.web.model;

import java.util.*;
import lombok.Data;

@Data
public class UserCourseLearningQueryModel {
    private List<String> userIDs;
    private Integer year;
}
