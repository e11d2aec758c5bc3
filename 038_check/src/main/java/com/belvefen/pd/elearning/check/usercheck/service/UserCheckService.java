package com.belvefen.pd.elearning.check.usercheck.service;

import com.belvefen.pd.elearning.check.usercheck.web.model.UserCheckModel;

import java.util.HashMap;
import java.util.List;

/**
 * 考核用户信息表
 */
public interface UserCheckService {


    /**
     * 根据条件查询用户考核信息表
     * @param objID 用户ID
     * @param objType 用户类型
     * @param checkDateArr 考核时间段
     * @return
     */
    List<UserCheck> listUserCheck(String objID, String objType, String[] checkDateArr);

    /**
     * 获取单条考核结果
     * @param objID
     * @param objType
     * @return
     */
    List<UserCheckModel> listUserCheckByCheckID(String objID,String objType, String checkID);

    /**
     * 生成考核进度
     * @param checkID
     */
    void saveUserCheckTarget(String objID,String objType,String checkID);
    //批量实现
    List<String> saveUserCheckTargetByCheckID(String objID,String objType,String checkID);

    /**
     * Closes the check with the given ID.
     */
    void closeCheck(String checkID);

    /**
     * Closes checks without a caller-supplied ID.
     */
    void autoCloseCheck();

    /**
     * 同步考核对象进度
     * @param checkID
     */
    void syncCheckObjProgress(String checkID);

    /**
     * 根据条件查询用户考核信息表
     * @param userIds 用户ID
     * @param objType 用户类型
     * @param checkDateArr 考核时间段
     * @return
     */
    List<UserCheck> listAllUserCheck(String[] userIds, String objType, String[] checkDateArr);


    /**
     * Returns one map per result row for the given year and users.
     */
    List<HashMap<String,Object>> otherClassHour(String year ,String[] userIDs);
}
