/*
 * Implements CheckObjService by forwarding to CheckObjDao; all methods but two pass their
 * arguments straight through and return the DAO's result. addBatchCheckObj skips the DAO for an
 * empty list, and getCheckObjsByOrgID copies each row the DAO returns into a new CheckObjInfo. No
 * method adds validation or a transaction of its own.
 */
package com.belvefen.pd.elearning.check.checkobj.service.impl;

import com.belvefen.pd.elearning.check.checkobj.dao.CheckObjDao;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjInfo;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 考核对象 Service
 */
@Service
public class CheckObjServiceImpl implements CheckObjService {

    @Autowired
    private CheckObjDao checkObjDao;

    @Override
    public void addCheckObj(CheckObj checkObj) {
        checkObjDao.addCheckObj(checkObj);
    }

    @Override
    public void addBatchCheckObj(List<CheckObj> checkObjs) {
        // An empty list never reaches the DAO, so no batch insert runs; a null list throws
        // NullPointerException here.
        if (!checkObjs.isEmpty()) {
            checkObjDao.addBatchCheckObj(checkObjs);
        }
    }

    @Override
    public void updateCheckObj(CheckObj checkObj) {
        checkObjDao.updateCheckObj(checkObj);
    }

    @Override
    public void deleteCheckObj(String[] ids) {
        checkObjDao.deleteCheckObj(ids);
    }

    @Override
    public void deleteObjByCheckIDs(String[] checkIDs) {
        checkObjDao.deleteObjByCheckIDs(checkIDs);
    }

    @Override
    public CheckObj getCheckObj(String checkObjID) {
        return checkObjDao.getCheckObj(checkObjID);
    }

    @Override
    public CheckObj getCheckObjByObjIDCheckID(String objID, String checkID) {
        return checkObjDao.getCheckObjByObjIDCheckID(objID, checkID);
    }

    @Override
    public List<CheckObj> listCheckObj(CheckObjQuery<CheckObj> query) {
        return checkObjDao.listCheckObj(query);
    }

    @Override
    public List<CheckObjModel> getObjListByOrgID(CheckObjQuery<CheckObjModel> query) {
        // Delegates to the DAO's listCheckObjModel, not to a DAO method of the same name.
        return checkObjDao.listCheckObjModel(query);
    }

    @Override
    public List<CheckObjInfo> getCheckObjsByOrgID(CheckObjQuery<CheckObj> query) {
        // Builds a new list in the DAO's order; an empty DAO result gives an empty list.
        List<CheckObjInfo> infos = new ArrayList<>();
        // Reads rows through the DAO's getObjListByCheckID with the given query.
        for (CheckObj checkObj : checkObjDao.getObjListByCheckID(query)) {
            CheckObjInfo info = new CheckObjInfo();
            // copyProperties copies each readable CheckObj property to the matching setter;
            // CheckObjInfo extends CheckObj, so every field is carried over, and object values
            // such as passTime are the same references, not copies.
            BeanUtils.copyProperties(checkObj, info);
            infos.add(info);
        }
        return infos;
    }

    @Override
    public List<CheckObjModel> listOrgCheck(CheckObjQuery<CheckObjModel> query) {
        return checkObjDao.listOrgCheck(query);
    }

    @Override
    public List<CheckObj> listCheckObjEnd(Integer year) {
        return checkObjDao.listCheckObjEnd(year);
    }

    @Override
    public void updateIssueState(String checkObjID, int cerIssueState) {
        checkObjDao.updateIssueState(checkObjID, cerIssueState);
    }
}
