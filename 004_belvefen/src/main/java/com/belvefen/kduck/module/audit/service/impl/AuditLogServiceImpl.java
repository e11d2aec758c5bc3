/*
 * Adds, updates, deletes and reads audit logs in the k_audit_log table through the inherited
 * DefaultService helpers. Listing runs an AuditLogQuery built from the request parameters. It then
 * adds to each log an orgPath entry naming the organization chain of that log's user's main
 * position.
 */
package com.belvefen.kduck.module.audit.service.impl;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.module.audit.query.AuditLogQuery;
import com.belvefen.kduck.module.audit.service.AuditLog;
import com.belvefen.kduck.module.audit.service.AuditLogService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuditLogServiceImpl extends DefaultService implements AuditLogService {
    @Autowired
    private UserService userService;
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Override
    public void addAuditLog(AuditLog auditLog) {
        super.add("k_audit_log", auditLog);
    }

    public void updateAuditLog(AuditLog auditLog) {
        super.update("k_audit_log", auditLog);
    }

    public void deleteAuditLog(String[] ids) {
        super.delete("k_audit_log", ids);
    }

    public AuditLog getAuditLog(String auditLogId) {
        return super.getForBean("k_audit_log", auditLogId, AuditLog::new);
    }

    @Override
    public List<AuditLog> listAuditLog(Map paramMap, Page page) {
        QuerySupport apiInfosQuery = super.getQuery(AuditLogQuery.class, paramMap);
        List<AuditLog> auditLogs = super.listForBean(apiInfosQuery, page, AuditLog::new);
        // For each log: fetch the user, and use the user's create-user name as the provider id for
        // the org service. Then take the first position flagged mainPosition, find that position's
        // org, and fetch the org's path. This costs several service calls per row.
        for (AuditLog auditLog : auditLogs) {
            //通过日志创建人的主岗位获取其所属组织的完整路径
            try {
                User user = userService.getUser(auditLog.getUserId());
                String providerId=user.getCreateUserName();
                List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId,user.getUserId());
                Integer mainPosition = positionInfos.stream().filter(p -> p.getValueAsBoolean("mainPosition"))
                        .map(PositionInfo::getId)
                        .findFirst()
                        .orElse(null);
                // Without a main position no orgPath is set; any exception in the chain is caught,
                // and that log is also returned without orgPath.
                if(mainPosition!=null){
                    OrgInfo positionOrg = crccOrgUserService.getPositionOrg(providerId, mainPosition.toString());
                    Integer orgId = positionOrg.getId();
                    List<OrgInfo>orgPath=crccOrgUserService.getOrgPath(providerId,orgId.toString());
                    auditLog.put("orgPath",buildOrgTreepath(orgPath));
                }
            } catch (Exception e) {
            }
        }

        return auditLogs;
    }

    /**
     * 构建组织树的完整路径名
     */
    private String buildOrgTreepath(List<OrgInfo> orgList) {
        // Inserting each name at the front reverses the list: [Dept, Company, Group] builds
        // '/Group/Company/Dept', and dropping the first character gives 'Group/Company/Dept'.
        StringBuilder sb = new StringBuilder();
        for (OrgInfo orgInfo : orgList) {
            sb.insert(0,"/" + orgInfo.getName());
        }
        return sb.toString().substring(1);
    }
}
