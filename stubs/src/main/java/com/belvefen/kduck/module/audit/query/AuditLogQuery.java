// Stand-in for the kduck framework's AuditLogQuery: audit log entries (k_audit_log) by the
// conditions of the audit log list and export, newest first.
package com.belvefen.kduck.module.audit.query;

import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import org.springframework.stereotype.Component;

@Component
public class AuditLogQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder builder = new SelectBuilder(depository.getEntityDef("k_audit_log"), paramMap);
        builder.where("LOG_TYPE", ConditionType.EQUALS, "logType")
                .and("MODULE_NAME", ConditionType.CONTAINS, "moduleName")
                .and("MODULE_CODE", ConditionType.EQUALS, "moduleCode")
                .and("OPERATE_CODE", ConditionType.EQUALS, "operateCode")
                .and("OPERATE_NAME", ConditionType.CONTAINS, "operateName")
                .and("METHOD", ConditionType.EQUALS, "method")
                .and("IP", ConditionType.CONTAINS, "ip")
                .and("URL", ConditionType.CONTAINS, "url")
                .and("USER_NAME", ConditionType.CONTAINS, "userName")
                .and("CREATE_TIME", ConditionType.GREATER_OR_EQUALS, "createTimeStart")
                .and("CREATE_TIME", ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .orderBy().desc("CREATE_TIME");
        return builder.build();
    }
}
