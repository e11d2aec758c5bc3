// Stand-in for the kduck framework's OperateInfoHandler: told by OperateInfoInterceptor of every
// finished call of a @ModelOperate controller method (e.g. to write the audit log).
package com.belvefen.kduck.web.interceptor.operateinfo;

import java.util.List;

public interface OperateInfoHandler {

    void doHandle(boolean success, OperateInfo operateInfo, List<OperateObject> operateObjects);
}
