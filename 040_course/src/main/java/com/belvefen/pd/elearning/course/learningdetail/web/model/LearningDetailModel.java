package com.belvefen.pd.elearning.course.learningdetail.web.model;

import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import lombok.Data;

@Data
public class LearningDetailModel {
    private String userID;
    private String courseID;
    private String coursewareID;
    private CoursewareModel courseware;
    private Integer examState;
    private Double score;
}
