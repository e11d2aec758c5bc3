package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import lombok.Data;

/**
 * The rows and columns of a composite blank question (type 4), each list joined by [questiontable].
 */
@Data
public class QuestionnaireQuestionTable {

    private String questionID;

    private String questionRows;

    private String questionRowsA;

    private String questionRowsB;

    private String questionCols;
}
