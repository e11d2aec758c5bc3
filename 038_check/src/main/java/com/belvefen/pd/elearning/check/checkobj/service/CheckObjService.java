/*
 * Declares the check object operations: create one or a batch, update, delete by ID or by check,
 * look up by ID or by object and check pair, list through a CheckObjQuery, and set the certificate
 * issue state; CheckObjServiceImpl implements it over CheckObjDao.
 */
package com.belvefen.pd.elearning.check.checkobj.service;

import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjInfo;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjModel;

import java.util.List;

/**
 * 考核对象 Service
 */
public interface CheckObjService {

    void addCheckObj(CheckObj checkObj);

    void addBatchCheckObj(List<CheckObj> checkObjs);

    void updateCheckObj(CheckObj checkObj);

    void deleteCheckObj(String[] ids);

    /**
     * 删除这些考核的全部考核对象
     */
    void deleteObjByCheckIDs(String[] checkIDs);

    CheckObj getCheckObj(String checkObjID);

    /**
     * Looks up the row for one object within one check; the argument order is objID, then checkID,
     * and both are Strings, so swapping them still compiles.
     */
    CheckObj getCheckObjByObjIDCheckID(String objID, String checkID);

    List<CheckObj> listCheckObj(CheckObjQuery<CheckObj> query);

    /**
     * 考核对象及其各指标完成情况
     */
    List<CheckObjModel> getObjListByOrgID(CheckObjQuery<CheckObjModel> query);

    List<CheckObjInfo> getCheckObjsByOrgID(CheckObjQuery<CheckObj> query);

    List<CheckObjModel> listOrgCheck(CheckObjQuery<CheckObjModel> query);

    /**
     * 该年度内结束的考核的全部考核对象
     */
    List<CheckObj> listCheckObjEnd(Integer year);

    /**
     * 更新证书发放状态（1 未发放，2 已发放）
     */
    void updateIssueState(String checkObjID, int cerIssueState);
}
