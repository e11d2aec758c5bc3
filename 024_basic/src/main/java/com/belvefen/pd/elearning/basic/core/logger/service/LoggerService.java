/*
 * Contract for storing one Logger entry and listing entries that match a query.
 */
package com.belvefen.pd.elearning.basic.core.logger.service;

import java.util.List;

public interface LoggerService {
    void saveLoggerInfo(Logger loggerInfo);

    List<Logger> loggerList(LoggerQuery<Logger> query);
}
