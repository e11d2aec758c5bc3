/*
 * A wrong question to show, with its count and number, and the source it was missed in by ID, name
 * and kind.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.question.Question;
import lombok.Data;

@Data
public class WrongQuestionShowModel {

    private Question question;
    private Integer questionCount;
    private Integer questionNum;
    private String sourceID;
    private String sourceName;
    private String wrongQuestionSource;
}
