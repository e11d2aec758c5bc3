package com.belvefen.pd.elearning.attendance.usersigninflow.dao;

import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowBean;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户签到流水Dao
 */
@Mapper
public interface UserSigninFlowDao {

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
    public int deleteUserSigninFlow(@Param("ids") String[] ids);


    /**
     * 获取用户签到流水
     */
    public UserSigninFlow getUserSigninFlow(String userSigninFlowID);


    /**
     * 查询用户签到流水列表
     */
    public List<UserSigninFlow> listUserSigninFlow(@Param("query") UserSigninFlowQuery query);

    /**
     * 查询用户签到流水列表
     */
    public List<UserSigninFlowBean> userFlowList(@Param("query") UserSigninFlowQuery query);

    /**
     * 新增签到流水的详情
     * @param userSigninFlowID
     * @param userContent
     */
    void addUserSigninDetail(@Param("id") String userSigninFlowID,@Param("content") String userContent);
}
