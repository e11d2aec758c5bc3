/*
 * A question with its type label, wrong-topic figure and year, for statistics pages.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.question.Question;
import lombok.Data;

@Data
public class QuestionStaModel {

    private String questionTypeStr;
    private Integer wrongTopic;
    private Question question;
    private String questionYear;
}
