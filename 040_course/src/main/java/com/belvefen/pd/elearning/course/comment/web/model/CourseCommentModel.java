package com.belvefen.pd.elearning.course.comment.web.model;

import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import lombok.Data;

@Data
public class CourseCommentModel {
    private String userID;
    private Integer isMine;
    private UserModel user;
}
