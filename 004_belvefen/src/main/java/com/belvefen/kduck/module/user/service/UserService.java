package com.belvefen.kduck.module.user.service;

import com.belvefen.kduck.remote.annotation.ProxyService;
import com.belvefen.kduck.service.Page;

import java.util.List;
import java.util.Map;

/**
 * 用户服务接口
 *
 */
@ProxyService(serviceName = "userService")
public interface UserService {

    /***用户服务表名**/
    String TABLE_USER = "k_user";
    /***用户账号表名**/
    String TABLE_ACCOUNT = "account";

    /**
     * 添加用户
     * @param user
     */
    void addUser(User user);

    /**
     * 批量删除用户
     * @param userIds
     */
    void deleteUser(String[] userIds);

    /**
     * 修改用户信息
     * @param user
     */
    void updateUser(User user);

    /**
     * 获取用户信息
     * @param userId
     * @return
     */
    User getUser(String userId);

    /**
     * 条件查询用户列表
     * @param params
     * @param page
     * @return
     */
    List<User> listUser(Map<String, Object> params, Page page);

    /**
     * 批量获取用户
     * @param userIds
     * @return
     */
    List<User> listUserByIds(String[] userIds);

    /***
     * 判断用户是否已存在
     * @param mobile
     * @param userId
     * @param userName
     * @return
     */
    public boolean existUser(String mobile,String userId,String userName);

    /***
     * 添加用户并分配账号
     * @param user
     */
    void addUserAndAssignAccount(User user);

    /**
     * 根据规则给已存在的用户分配账号
     * @param user
     */
    public void assignAccountByRule(User user);
}
