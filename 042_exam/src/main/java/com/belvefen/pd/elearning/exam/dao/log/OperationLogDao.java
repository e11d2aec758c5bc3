/*
 * MyBatis mapper that inserts an OperationLog, reading its properties by name, and deletes one by
 * the value bound as id.
 */
package com.belvefen.pd.elearning.exam.dao.log;

import com.belvefen.pd.elearning.exam.service.log.OperationLog;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OperationLogDao {

    void addOperationLog(OperationLog operationLog);

    void deleteOperationLog(@Param("id") String id);

}
