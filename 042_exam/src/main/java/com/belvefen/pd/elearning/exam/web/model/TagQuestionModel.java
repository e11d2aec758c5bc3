package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

/**
 * Tags to put on a question.
 */
@Data
public class TagQuestionModel {

    private String[] tagIDs;
    private String questionID;
}
