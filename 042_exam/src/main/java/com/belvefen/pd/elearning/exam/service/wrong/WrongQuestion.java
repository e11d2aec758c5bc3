package com.belvefen.pd.elearning.exam.service.wrong;

import com.belvefen.pd.elearning.exam.service.question.Question;

import java.util.Date;

import lombok.Data;

/**
 * A question a user answered wrongly, with where it came from (an exercise, a collection, ...) and
 * how often it was missed.
 */
@Data
public class WrongQuestion {

    private String wrongQuestionID;
    private String questionID;
    private String userID;
    private String sourceID;
    private String sourceName;
    private Integer wrongQuestionSource;
    private Integer wrongCount;
    private Date lastAnswerDate;
    private Question question;
}
