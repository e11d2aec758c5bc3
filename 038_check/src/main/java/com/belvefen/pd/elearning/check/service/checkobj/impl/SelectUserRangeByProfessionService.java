/*
 * Supplies the profession range option for user checks. It reports the user check-object code and
 * the profession range code, saves chosen professions as range rows of a check, and when a check
 * is published resets every listed check object of that check to zero progress and not full.
 * Storage of range rows and updates of check objects go through the two injected services.
 */
package com.belvefen.pd.elearning.check.service.checkobj.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeService;
import com.belvefen.pd.elearning.check.service.checkobj.CheckObjRangeModel;
import com.belvefen.pd.elearning.check.service.checkobj.CheckRangeBean;
import com.belvefen.pd.elearning.check.service.checkobj.ICheckObjRangeExtendsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学员考核按职级选择考核范围
 */
@Service
public class SelectUserRangeByProfessionService implements ICheckObjRangeExtendsService {

    @Autowired
    private CheckObjRangeService checkObjRangeService;

    @Autowired
    private CheckObjService checkObjService;

    @Override
    public String getCheckObjRangeCode() {
        // Returns the user check-object code, which groups this range with user checks.
        return CheckConstants.CHECK_OBJ_USER;
    }

    /**
     * @return 范围编码：profession
     */
    public String getCheckRangeCode() {
        return CheckConstants.CHECK_OBJ_RANGE_PROFESSION;
    }

    @Override
    public CheckRangeBean getCheckRangeBean() {
        CheckRangeBean bean = new CheckRangeBean();
        // The code comes from getCheckRangeCode, so the bean and the stored range rows carry the
        // same code.
        bean.setRangeCode(getCheckRangeCode());
        bean.setRangeName("职级");
        return bean;
    }

    /**
     * 把职级加入考核的对象范围
     */
    public void addCheckObjRange(String checkID, List<CheckObjRangeModel> ranges) {
        // Each model yields its own row with the same check ID and range code; an empty list adds
        // nothing, a null list throws NullPointerException, and duplicate entity IDs are passed on
        // as separate rows.
        for (CheckObjRangeModel range : ranges) {
            CheckObjRange checkObjRange = new CheckObjRange();
            checkObjRange.setCheckID(checkID);
            checkObjRange.setEntityCode(getCheckRangeCode());
            checkObjRange.setEntityID(range.getEntityID());
            checkObjRangeService.addCheckObjRange(checkObjRange);
        }
    }

    /**
     * 考核对象的完成度、是否通过从零开始
     */
    @Override
    public void publishCheck(String checkID) {
        CheckObjQuery<CheckObj> query = new CheckObjQuery<>();
        query.setSearchCheckID(checkID);
        query.setPageSize(-1);
        // Each object returned for the check ID is set to progress 0.0 and the not-full flag, then
        // saved with its own update call.
        for (CheckObj checkObj : checkObjService.listCheckObj(query)) {
            checkObj.setCheckProgress(0d);
            checkObj.setHasFull(CheckConstants.CHECK_OBJ_NO_FULL);
            checkObjService.updateCheckObj(checkObj);
        }
    }
}
