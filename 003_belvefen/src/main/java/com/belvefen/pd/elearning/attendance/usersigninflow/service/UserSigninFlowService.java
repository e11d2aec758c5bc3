package com.belvefen.pd.elearning.attendance.usersigninflow.service;

import java.util.List;

/**
 * 用户签到流水Service
 */
public interface UserSigninFlowService {

    /**
     * 新增用户签到流水
     */
    public void addUserSigninFlow(UserSigninFlow userSigninFlow);


    /**
     * 修改用户签到流水
     */
    public void updateUserSigninFlow(UserSigninFlow userSigninFlow);


    /**
     * 删除用户签到流水
     */
    public void deleteUserSigninFlow(String[] userSigninFlowIDs);


    /**
     * 获取用户签到流水
     */
    public UserSigninFlow getUserSigninFlow(String userSigninFlowID);


    /**
     * 查询用户签到流水列表
     */
    public List<UserSigninFlow> listUserSigninFlow(UserSigninFlowQuery query);

    /**
     * 查询用户签到流水列表
     */
    public List<UserSigninFlowBean> userFlowList(UserSigninFlowQuery query);
}
