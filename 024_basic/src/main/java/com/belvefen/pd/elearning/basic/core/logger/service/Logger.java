package com.belvefen.pd.elearning.basic.core.logger.service;

import java.util.Date;

import lombok.Data;

/**
 * One operation log entry: who did what, from where and when.
 */
@Data
public class Logger {

    private String loggerId;
    private String userId;
    private String userName;
    private String operateName;
    private String operateUrl;
    private String operateParams;
    private String ip;
    private Date createDate;
}
