/*
 * Spring implementation of DeptService. Each lookup goes directly to the injected DeptDao and its
 * result comes back untouched, so paging, filtering and what happens when an ID is not found are
 * all decided by the DAO.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptservice.impl;

import com.belvefen.pd.elearning.syncmessage.dao.deptdao.DeptDao;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.Dept;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptQuery;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeptServiceImpl implements DeptService {
    @Autowired
    private DeptDao deptDao;

    @Override
    public Dept getDeptByID(String deptID) {
        return deptDao.getDeptByID(deptID);
    }

    @Override
    public List<Dept> listAllDept() {
        return deptDao.listAllDept();
    }

    /**
     * The DeptQuery is raw here, as in the interface, and is forwarded as the same object without
     * any checks.
     */
    @Override
    public List<Dept> listDeptByPage(DeptQuery deptQuery) {
        return deptDao.listDeptByPage(deptQuery);
    }
}
