/*
 * Lombok @Data generates accessors for the one filter added to Query<Question>.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionQuery extends Query<Question> {

    private String searchQuestionID;

}
