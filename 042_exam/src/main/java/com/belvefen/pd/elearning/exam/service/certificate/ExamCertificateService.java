package com.belvefen.pd.elearning.exam.service.certificate;

import java.util.Date;
import java.util.List;

/**
 * The certificates of exams and their issue to examinees.
 */
public interface ExamCertificateService {

    void addexamCertificate(ExamCertificate examCertificate);

    void updateexamCertificate(ExamCertificate examCertificate);

    void deleteexamCertificate(String[] ids);

    ExamCertificate getexamCertificate(String id);

    List<ExamCertificate> listexamCertificate(ExamCertificateQuery query);

    void clearCetificate(String examID);

    /**
     * Issues the exam's certificates of the given type to the examinee.
     */
    void issueCretificate(String examID, String examineeID, int certificateType, Date issueDate);
}
