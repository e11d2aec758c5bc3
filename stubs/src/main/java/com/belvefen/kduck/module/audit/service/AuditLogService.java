// Stand-in for the kduck framework's AuditLogService (implemented by 004's AuditLogServiceImpl).
package com.belvefen.kduck.module.audit.service;

import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.Page;

public interface AuditLogService {

    void addAuditLog(AuditLog auditLog);

    List<AuditLog> listAuditLog(Map paramMap, Page page);
}
