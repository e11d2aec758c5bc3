/*
 * Stores exam certificates through the DAO and issues them to an examinee by calling the remote
 * certificate client. Issuing lists the exam's certificates of one type, reads the exam and the
 * examinee once, then sends one issue model per certificate.
 */
package com.belvefen.pd.elearning.exam.service.certificate.impl;

import com.belvefen.pd.elearning.exam.dao.certificate.ExamCertificateDao;
import com.belvefen.pd.elearning.exam.dao.exam.ExamDao;
import com.belvefen.pd.elearning.exam.dao.examinee.ExamineeDao;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateQuery;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.web.model.IssueCertificateModel;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExamCertificateServiceImpl implements ExamCertificateService {

    @Autowired
    private ExamCertificateDao examCertificateDao;

    @Autowired
    private ExamDao examDao;

    @Autowired
    private ExamineeDao examineeDao;

    @Autowired
    private CertificateFeignClient certificateFeignClient;

    @Override
    public void addexamCertificate(ExamCertificate examCertificate) {
        examCertificateDao.addexamCertificate(examCertificate);
    }

    @Override
    public void updateexamCertificate(ExamCertificate examCertificate) {
        examCertificateDao.updateexamCertificate(examCertificate);
    }

    @Override
    public void deleteexamCertificate(String[] ids) {
        examCertificateDao.deleteexamCertificate(ids);
    }

    @Override
    public ExamCertificate getexamCertificate(String id) {
        return examCertificateDao.getexamCertificate(id);
    }

    @Override
    public List<ExamCertificate> listexamCertificate(ExamCertificateQuery query) {
        return examCertificateDao.listexamCertificate(query);
    }

    @Override
    public void clearCetificate(String examID) {
        examCertificateDao.clearCetificate(examID);
    }

    @Override
    public void issueCretificate(String examID, String examineeID, int certificateType, Date issueDate) {
        ExamCertificateQuery<ExamCertificate> query = new ExamCertificateQuery<>();
        query.setPageSize(-1);
        query.setSearchExamID(examID);
        query.setSearchCertificateType(certificateType);
        List<ExamCertificate> certificates = examCertificateDao.listexamCertificate(query);
        // With no certificate of that type, nothing else is read and no remote call is made.
        if (certificates.isEmpty()) {
            return;
        }
        // The exam and the examinee are read once and shared by every model; both must exist,
        // because their fields are read in the loop.
        Exam exam = examDao.getExam(examID);
        Examinee examinee = examineeDao.getExamineeByID(examineeID);
        for (ExamCertificate certificate : certificates) {
            IssueCertificateModel model = new IssueCertificateModel();
            model.setTempID(certificate.getTempID());
            // The user sent is the examinee's associate ID, not the examineeID passed in.
            model.setUserID(examinee.getExamineeAssociateID());
            model.setEntityID(examID);
            // entityID names the exam and entityExtend carries the certificate's relevanceID, so
            // each issued certificate points back to this exam's certificate record.
            model.setEntityExtend(certificate.getRelevanceID());
            model.setTitle(certificate.getCertificateName());
            model.setExamName(exam.getExamName());
            model.setIssueDate(issueDate);
            // There is one remote call per certificate; if a call throws, the certificates after
            // it in the list are not sent, and those already sent are not undone here.
            certificateFeignClient.addStuCertificate(model);
        }
    }
}
