package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The body of the examinee exam event: which user passed (isPass 1) or failed (2) which exam.
 */
@Data
@NoArgsConstructor
public class ExamineeExamModel {

    private String examID;
    private String userID;
    private Integer isPass;
    private Integer examType;

    public ExamineeExamModel(String examID, String userID, Integer isPass, Integer examType) {
        this.examID = examID;
        this.userID = userID;
        this.isPass = isPass;
        this.examType = examType;
    }
}
