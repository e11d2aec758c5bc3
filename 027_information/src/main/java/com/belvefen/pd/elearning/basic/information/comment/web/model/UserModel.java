package com.belvefen.pd.elearning.basic.information.comment.web.model;

import lombok.Data;

/**
 * The author of a comment.
 */
@Data
public class UserModel {
    private String name;
    private String nickName;
    private String headImg;
    private Integer gender;
}
