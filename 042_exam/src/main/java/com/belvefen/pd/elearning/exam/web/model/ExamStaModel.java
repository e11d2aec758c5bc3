/*
 * Statistics row of an exam: the exam with its average score, entry and reference counts, pass
 * rate and time as text.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.exam.Exam;
import lombok.Data;

@Data
public class ExamStaModel {

    private Integer averageScore;
    private Integer enterNum;
    private Exam exam;
    private Integer passRate;
    private Integer referenceNum;
    private String examTime;
}
