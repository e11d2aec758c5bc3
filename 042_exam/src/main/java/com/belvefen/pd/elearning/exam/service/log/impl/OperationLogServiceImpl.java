/*
 * A Spring service that implements OperationLogService by passing each call unchanged to the
 * injected OperationLogDao. It adds no validation, ID generation or timestamping of its own.
 */
package com.belvefen.pd.elearning.exam.service.log.impl;

import com.belvefen.pd.elearning.exam.dao.log.OperationLogDao;
import com.belvefen.pd.elearning.exam.service.log.OperationLog;
import com.belvefen.pd.elearning.exam.service.log.OperationLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperationLogServiceImpl implements OperationLogService {

    /**
     * Injected by Spring field injection; it stays null outside the container.
     */
    @Autowired
    private OperationLogDao  operationLogDao;

    @Override
    public void addOperationLog(OperationLog operationLog) {
        operationLogDao.addOperationLog(operationLog);
    }

    @Override
    public void deleteOperationLog(String logID) {
        operationLogDao.deleteOperationLog(logID);
    }
}
