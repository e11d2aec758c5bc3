package com.belvefen.pd.elearning.exam.service.statistic;

import lombok.Data;

/**
 * Figures of one exam: its examinees, how many submitted a paper and how many passed.
 */
@Data
public class ExamStatisticBean {

    private String examID;
    private String examName;
    private Integer examineeNum;
    private Integer submitNum;
    private Integer passNum;
}
