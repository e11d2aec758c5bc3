/*
 * One answer an examinee posts for a question, as content or a chosen item ID.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExamineeAnswerModel {

    private String questionID;
    private String answerContent;
    private Integer answerOrderNum;
    private String itemID;
}
