package com.belvefen.pd.elearning.exam.web.model;

import java.util.Date;

import lombok.Data;

/**
 * A certificate to issue to a user for an exam, as the certificate service takes it.
 */
@Data
public class IssueCertificateModel {

    private String tempID;
    private String userID;
    private String entityID;
    private String code;
    private String entityExtend;
    private String certificateNumber;
    private String title;
    private String examName;
    private String orgName;
    private Date issueDate;
}
