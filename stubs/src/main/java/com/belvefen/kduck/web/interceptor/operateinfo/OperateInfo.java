// Stand-in for the kduck framework's OperateInfo: a call of a controller method marked
// @ModelOperate, as OperateInfoInterceptor hands it to the OperateInfoHandler beans.
package com.belvefen.kduck.web.interceptor.operateinfo;

public class OperateInfo {

    private final String moduleName;
    private final String operateName;
    private final String group;
    private final String code;
    private final String method;
    private final String url;
    private final String remoteHost;

    public OperateInfo(String moduleName, String operateName, String group, String code, String method, String url,
                       String remoteHost) {
        this.moduleName = moduleName;
        this.operateName = operateName;
        this.group = group;
        this.code = code;
        this.method = method;
        this.url = url;
        this.remoteHost = remoteHost;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getGroup() {
        return group;
    }

    /** "module code#operate code", or null when the operation names no code. */
    public String getCode() {
        return code;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getRemoteHost() {
        return remoteHost;
    }
}
