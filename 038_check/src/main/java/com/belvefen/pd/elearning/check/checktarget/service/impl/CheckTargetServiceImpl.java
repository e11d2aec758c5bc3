/*
 * Implements check target storage over CheckTargetDao, applying defaults on insert and offering an
 * upsert that chooses insert or update by whether targetID is set. It also converts between the
 * flat target rows of one check and the CheckTargetInfo form, whose eight slots map to eight fixed
 * codes. getCheckTargetInfo sorts rows into slots by code, and saveTarget walks the same codes.
 * The code strings in both methods must stay identical, or a saved slot cannot be read back.
 */
package com.belvefen.pd.elearning.check.checktarget.service.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.checktarget.dao.CheckTargetDao;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetQuery;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetService;
import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetInfo;
import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 考核指标服务实现类
 */
@Service
public class CheckTargetServiceImpl implements CheckTargetService {

    @Autowired
    private CheckTargetDao checkTargetDao;

    @Override
    public void addCheckTarget(CheckTarget checkTarget) {
        // Defaults fill only null fields: a target sent without order or link is stored with order
        // 1 and link "AND", while given values are kept.
        if(checkTarget.getTargetOrder()==null){
            checkTarget.setTargetOrder(1);
        }
        if(checkTarget.getTargetLink()==null){
            checkTarget.setTargetLink("AND");
        }
        checkTargetDao.addCheckTarget(checkTarget);
    }

    @Override
    public void updateCheckTarget(CheckTarget checkTarget) {
        // A null or empty targetID means a new row, so the object goes straight to the DAO insert,
        // without the defaults that addCheckTarget sets.
        if(checkTarget.getTargetID()!=null && !"".equals(checkTarget.getTargetID())) {
            checkTargetDao.updateCheckTarget(checkTarget);
        }else{
            checkTargetDao.addCheckTarget(checkTarget);
        }
    }

    @Override
    public void deleteCheckTarget(String[] ids) {

        // The DAO returns a deleted-row count, which is not passed on.
        checkTargetDao.deleteCheckTarget(ids);
    }

    @Override
    public CheckTarget getCheckTarget(String checkTargetId) {

        return checkTargetDao.getCheckTarget(checkTargetId);
    }

    @Override
    public List<CheckTarget> listCheckTarget(CheckTargetQuery<CheckTarget> query) {

        return checkTargetDao.listCheckTarget(query);
    }

    @Override
    public void updateTargets(List<CheckTarget> targets) {

        // Each target is upserted on its own, in list order; an empty list does nothing.
        for(CheckTarget target: targets){
            this.updateCheckTarget(target);
        }
    }

    @Override
    public List<CheckTargetModel> listCheckTargetWithObjs(CheckTargetQuery<CheckTargetModel> query) {
        return checkTargetDao.listCheckTargetWithObjs(query);
    }

    @Override
    public CheckTargetInfo getCheckTargetInfo(String checkID) {
        CheckTargetQuery<CheckTarget> query = new CheckTargetQuery<>();
        query.setSearchCheckID(checkID);
        query.setPageSize(-1);
        List<CheckTarget> checkTargets = checkTargetDao.listCheckTarget(query);
        CheckTargetInfo info = new CheckTargetInfo();
        // Each row goes to the slot for its code. If two rows share a code, the later one in list
        // order overwrites the earlier one, and slots with no row stay null.
        checkTargets.stream().forEach(item -> {
            String targetCode = item.getTargetCode();
            switch(targetCode){
                case "requireCourse":
                    info.setReqCourse(item);
                    break;
                case "optionalCourse":
                    info.setOptCourse(item);
                    break;
                case "onlineClass":
                    info.setOnlineClass(item);
                    break;
                case "onLineScore":
                    info.setOnlineTotalScore(item);
                    break;
                case "onlineTotalTime":
                    info.setOnlineTotalTime(item);
                    break;
                case "offLineFullTime":
                    info.setOfflineClassFullTime(item);
                    break;
                case "offLineOnGuard":
                    info.setOfflineClassOnguard(item);
                    break;
                case "offLineScore":
                    info.setOfflineClass(item);
                    break;
            }
        });

        return info;
    }

    /**
     * Each of the eight slots is handled on its own with its fixed code, so a null slot in the
     * request deletes that code's stored row for the check.
     */
    @Override
    public void saveTarget(CheckTargetInfo checkTargetInfo) {
        // 必修
        handleTargetInfo(checkTargetInfo.getCheckID(), "requireCourse", checkTargetInfo.getReqCourse());
        // 选修
        handleTargetInfo(checkTargetInfo.getCheckID(),"optionalCourse", checkTargetInfo.getOptCourse());
        handleTargetInfo(checkTargetInfo.getCheckID(),"onlineClass", checkTargetInfo.getOnlineClass());
        handleTargetInfo(checkTargetInfo.getCheckID(),"onLineScore", checkTargetInfo.getOnlineTotalScore());
        handleTargetInfo(checkTargetInfo.getCheckID(),"onlineTotalTime", checkTargetInfo.getOnlineTotalTime());
        handleTargetInfo(checkTargetInfo.getCheckID(),"offLineFullTime", checkTargetInfo.getOfflineClassFullTime());
        handleTargetInfo(checkTargetInfo.getCheckID(),"offLineOnGuard", checkTargetInfo.getOfflineClassOnguard());
        handleTargetInfo(checkTargetInfo.getCheckID(),"offLineScore", checkTargetInfo.getOfflineClass());
    }

    /**
     * 选中的指标新增或更新，未选中的指标若已存在则删除
     */
    public void handleTargetInfo(String checkID,String targetCode,CheckTarget target){
        // This is fetched before the branch because both paths need it: an update reuses its
        // targetID, and a delete removes it.
        CheckTarget targetByCheckIDAndCode = checkTargetDao.getTargetByCheckIDAndCode(checkID, targetCode);
        // Example: reqCourse with targetSelect true and a stored requireCourse row updates that
        // row. With targetSelect false or a null slot, the stored row is deleted. With no stored
        // row and nothing selected, nothing happens.
        if(target!=null && Boolean.TRUE.equals(target.getTargetSelect())){
            target.setTargetCode(targetCode);
            // Name, unit and order are overwritten from CheckConstants by code and unit code, so
            // client values for these three fields are ignored.
            target.setTargetName(CheckConstants.CHECK_TARGET_MAP.get(targetCode));
            target.setTargetUnit(CheckConstants.CHECK_TARGET_UNIT_CODE_MAP.get(target.getTargetUnitCode()));
            target.setTargetOrder(CheckConstants.CHECK_TARGET_ORDER_MAP.get(targetCode));
            if(targetByCheckIDAndCode!=null){
                // The stored row found by check ID and code supplies the ID to update, so the
                // client need not send targetID.
                target.setTargetID(targetByCheckIDAndCode.getTargetID());
                checkTargetDao.updateCheckTarget(target);
            }else{
                // checkID is set only for inserts; the update path identifies the row by the
                // stored row's ID.
                target.setCheckID(checkID);
                checkTargetDao.addCheckTarget(target);
            }
        }else{
            if(targetByCheckIDAndCode!=null){
                checkTargetDao.deleteCheckTarget(new String[]{targetByCheckIDAndCode.getTargetID()});
            }
        }

    }
}
