/*
 * Paged query for exam certificates, filtered by exam ID and certificate type.
 */
package com.belvefen.pd.elearning.exam.service.certificate;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class ExamCertificateQuery<T> extends Query<T> {

    private String searchExamID;
    private Integer searchCertificateType;
}
