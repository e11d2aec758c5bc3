package com.belvefen.pd.elearning.basic.information.client.course;

import lombok.Data;

/**
 * A course as ms-course's course list gives it.
 */
@Data
public class Course {
    private String courseID;
    private String courseName;
}
