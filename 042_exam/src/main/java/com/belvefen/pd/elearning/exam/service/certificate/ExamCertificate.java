package com.belvefen.pd.elearning.exam.service.certificate;

import lombok.Data;

/**
 * A certificate an exam issues: its template, the type (1 on passing, 2 issued by hand) and the
 * score it needs.
 */
@Data
public class ExamCertificate {

    private String relevanceID;
    private String examID;
    private Integer issueType;
    private String certificateName;
    private Integer certificateType;
    private Integer certificateScore;
    private String tempID;
}
