/*
 * MyBatis mapper that inserts one Logger and lists Logger rows filtered by a LoggerQuery, bound to
 * statements under the name query.
 */
package com.belvefen.pd.elearning.basic.core.logger.dao;

import com.belvefen.pd.elearning.basic.core.logger.service.Logger;
import com.belvefen.pd.elearning.basic.core.logger.service.LoggerQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LoggerDao {
    void addLoggerInfo(Logger loggerInfo);

    List<Logger> loggerList(@Param("query") LoggerQuery query);
}
