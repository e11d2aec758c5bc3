/*
 * Read-only contract for fetching departments one by ID, all at once, or by page.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptservice;

import java.util.List;

public interface DeptService {

    Dept getDeptByID(String deptID);

    List<Dept> listAllDept();

    List<Dept> listDeptByPage(DeptQuery deptQuery);
}
