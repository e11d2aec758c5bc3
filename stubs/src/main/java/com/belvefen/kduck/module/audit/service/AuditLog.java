// Stand-in for the kduck framework's AuditLog: an audit log entry (k_audit_log) of an operation.
package com.belvefen.kduck.module.audit.service;

import java.util.Date;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class AuditLog extends ValueMap {

    public static final String AUDIT_LOG_ID = "auditLogId";
    public static final String LOG_TYPE = "logType";
    public static final String MODULE_NAME = "moduleName";
    public static final String MODULE_CODE = "moduleCode";
    public static final String OPERATE_CODE = "operateCode";
    public static final String OPERATE_NAME = "operateName";
    public static final String OPERATE_CONTENT = "operateContent";
    public static final String METHOD = "method";
    public static final String IP = "ip";
    public static final String URL = "url";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String CREATE_TIME = "createTime";

    public AuditLog() {
    }

    public AuditLog(Map<String, Object> map) {
        super(map);
    }

    public String getAuditLogId() {
        return getValueAsString(AUDIT_LOG_ID);
    }

    public void setAuditLogId(String auditLogId) {
        setValue(AUDIT_LOG_ID, auditLogId);
    }

    public Integer getLogType() {
        return getValueAsInteger(LOG_TYPE);
    }

    public void setLogType(Integer logType) {
        setValue(LOG_TYPE, logType);
    }

    public String getModuleName() {
        return getValueAsString(MODULE_NAME);
    }

    public void setModuleName(String moduleName) {
        setValue(MODULE_NAME, moduleName);
    }

    public String getModuleCode() {
        return getValueAsString(MODULE_CODE);
    }

    public void setModuleCode(String moduleCode) {
        setValue(MODULE_CODE, moduleCode);
    }

    public String getOperateCode() {
        return getValueAsString(OPERATE_CODE);
    }

    public void setOperateCode(String operateCode) {
        setValue(OPERATE_CODE, operateCode);
    }

    public String getOperateName() {
        return getValueAsString(OPERATE_NAME);
    }

    public void setOperateName(String operateName) {
        setValue(OPERATE_NAME, operateName);
    }

    public String getOperateContent() {
        return getValueAsString(OPERATE_CONTENT);
    }

    public void setOperateContent(String operateContent) {
        setValue(OPERATE_CONTENT, operateContent);
    }

    public String getMethod() {
        return getValueAsString(METHOD);
    }

    public void setMethod(String method) {
        setValue(METHOD, method);
    }

    public String getIp() {
        return getValueAsString(IP);
    }

    public void setIp(String ip) {
        setValue(IP, ip);
    }

    public String getUrl() {
        return getValueAsString(URL);
    }

    public void setUrl(String url) {
        setValue(URL, url);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }

    public void setUserId(String userId) {
        setValue(USER_ID, userId);
    }

    public String getUserName() {
        return getValueAsString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    public Date getCreateTime() {
        return getValueAsDate(CREATE_TIME);
    }

    public void setCreateTime(Date createTime) {
        setValue(CREATE_TIME, createTime);
    }
}
