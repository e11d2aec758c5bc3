package com.belvefen.pd.elearning.basic.information.recommend.client.bean;

import lombok.Data;

/**
 * The body of ms-course's course list by IDs: the course IDs and the user whose learning state
 * comes with them.
 */
@Data
public class CourseFeignBean {
    private String[] ids;
    private String userID;
}
