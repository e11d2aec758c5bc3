/*
 * A course comment with its writer, state, enabled flag, creation date, and relayDesc and
 * relayDate. CourseCommentModel extends it.
 */
package com.belvefen.pd.elearning.course.comment.service;

import lombok.Data;
import java.util.*;

@Data
public class CourseComment {
    private String commentDesc;
    private String courseID;
    private String courseCommentID;
    private Integer state;
    private Date createDate;
    private Integer isEnable;
    private Date relayDate;
    private String relayDesc;
    private String userID;
    private String userName;
}
