/*
 * Spring service that passes each call unchanged to the field-injected LoggerDao, with no checks
 * or conversion, so any mapper failure reaches the caller as it is.
 */
package com.belvefen.pd.elearning.basic.core.logger.service.impl;

import com.belvefen.pd.elearning.basic.core.logger.dao.LoggerDao;
import com.belvefen.pd.elearning.basic.core.logger.service.Logger;
import com.belvefen.pd.elearning.basic.core.logger.service.LoggerQuery;
import com.belvefen.pd.elearning.basic.core.logger.service.LoggerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoggerServiceImpl implements LoggerService {

    @Autowired
    private LoggerDao loggerDao;


    @Override
    public void saveLoggerInfo(Logger logger) {
        loggerDao.addLoggerInfo(logger);
    }

    @Override
    public List<Logger> loggerList(LoggerQuery<Logger> query) {
        // The query object itself goes to the mapper, which reads it under the name query.
        return loggerDao.loggerList(query);
    }
}
