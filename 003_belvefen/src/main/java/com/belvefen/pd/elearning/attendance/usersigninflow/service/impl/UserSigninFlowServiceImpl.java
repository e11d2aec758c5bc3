/*
 * Implements the sign-in record service by handing each call straight to the mapper. Only adding a
 * record makes more than one call: it writes the main record, then writes a detail entry keyed by
 * that record's ID when there is content.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.service.impl;

import com.belvefen.pd.elearning.attendance.usersigninflow.dao.UserSigninFlowDao;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowBean;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowQuery;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户签到流水Service实现
 */
@Service
public class UserSigninFlowServiceImpl implements UserSigninFlowService {

    @Autowired
    private UserSigninFlowDao userSigninFlowDao;

    @Override
    public void addUserSigninFlow(UserSigninFlow userSigninFlow) {
        // The main record goes in first, because the detail call below takes its ID from this same
        // object after the insert.
        userSigninFlowDao.addUserSigninFlow(userSigninFlow);
        // "".contentEquals(...) is true only for an empty string, so null and "" skip the detail,
        // while "late" or even " " write one.
        if(userSigninFlow.getUserContent()!=null&&!"".contentEquals(userSigninFlow.getUserContent())){
            userSigninFlowDao.addUserSigninDetail(userSigninFlow.getUserSigninFlowID(),userSigninFlow.getUserContent());
        }
    }

    @Override
    public void updateUserSigninFlow(UserSigninFlow userSigninFlow) {
        userSigninFlowDao.updateUserSigninFlow(userSigninFlow);
    }

    /**
     * The mapper returns a deleted-row count, which this method does not pass on.
     */
    @Override
    public void deleteUserSigninFlow(String[] userSigninFlowIDs) {
        userSigninFlowDao.deleteUserSigninFlow(userSigninFlowIDs);
    }

    @Override
    public UserSigninFlow getUserSigninFlow(String userSigninFlowID) {
        return userSigninFlowDao.getUserSigninFlow(userSigninFlowID);
    }

    @Override
    public List<UserSigninFlow> listUserSigninFlow(UserSigninFlowQuery query) {
        return userSigninFlowDao.listUserSigninFlow(query);
    }

    @Override
    public List<UserSigninFlowBean> userFlowList(UserSigninFlowQuery query) {
        return userSigninFlowDao.userFlowList(query);
    }
}
