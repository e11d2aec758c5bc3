/*
 * A question of an exercise with its correctness, active flag and wrong-question source.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExerciseQuestionListModel {

    private Integer isTrue;
    private String questionID;
    private Boolean isActive;
    private Integer wrongQuestionSource;
}
