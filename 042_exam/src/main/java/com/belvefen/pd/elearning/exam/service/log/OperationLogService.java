/*
 * Contract for recording an operation log and for removing one by its logID.
 */
package com.belvefen.pd.elearning.exam.service.log;

public interface OperationLogService {
    void addOperationLog(OperationLog operationLog);

    void deleteOperationLog(String logID);
}
