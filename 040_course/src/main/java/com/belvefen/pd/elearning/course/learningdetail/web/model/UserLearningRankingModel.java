/*
 * Carries one user's learnt time, its display text, head image, organisation and name.
 */
package com.belvefen.pd.elearning.course.learningdetail.web.model;

import lombok.Data;

@Data
public class UserLearningRankingModel {
    private String userID;
    private Long learnTime;
    private String headImg;
    private String learnShowTime;
    private String orgName;
    private String userName;
}
