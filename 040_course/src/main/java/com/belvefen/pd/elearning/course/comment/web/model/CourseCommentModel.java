package com.belvefen.pd.elearning.course.comment.web.model;

import com.belvefen.pd.elearning.course.comment.service.CourseComment;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A comment with its course's name, its likes, its writer, and whether the reader wrote it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseCommentModel extends CourseComment {
    private String courseName;
    private Integer likeNum;
    private Integer isMine;
    private UserModel user;
}
