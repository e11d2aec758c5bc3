/*
 * Carries one evaluation of a source by a user, with score and rank kept as strings, plus names
 * and unit.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import lombok.Data;

@Data
public class EvaluateInfo {
    private String score;
    private String rank;
    private String evaluateID;
    private String sourceID;
    private String userID;
    private String name;
    private String unit;
    private String userName;
}
