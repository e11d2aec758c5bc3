/*
 * Per-type question counts by difficulty, defaulting to 0, with question number and score each.
 */
package com.belvefen.pd.elearning.exam.service.question;

import lombok.Data;

@Data
public class QuestionQueryBean {

    private Integer hardCount = 0;
    private Integer mediumCount = 0;
    private Integer simpleCount = 0;
    private String questionType;
    private Integer questionNum;
    private Integer eachScore;
}
