/*
 * Answers posted for a single practice question, with its exercise, source and category IDs.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.List;
import lombok.Data;

@Data
public class TsQuestionModel {

    private String questionID;
    private String exerciseID;
    private List<ExamineeAnswerModel> examineeAnswerModelList;
    private String sourceID;
    private String categoryID;
}
