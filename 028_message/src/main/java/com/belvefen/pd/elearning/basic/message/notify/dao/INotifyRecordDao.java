/*
 * MyBatis mapper for notify records, implemented from mapped statements and called by
 * NotifyRecordServiceImpl. It inserts, updates, deletes and looks up records, lists records by a
 * query object, lists users by id through listSwbUser and listAccountUser, and returns a long
 * count for one user id.
 */
package com.belvefen.pd.elearning.basic.message.notify.dao;

import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface INotifyRecordDao {

    /**
     * 添加
     */
    public void addNotifyRecord(NotifyRecordResult notifyRecord);

    /**
     * 更新
     */
    public int updateNotifyRecord(NotifyRecordResult notifyRecord);

    /**
     * 更新消息状态
     */
    public int updateNotifyRecordState(@Param(value = "ids") String[] ids);

    /**
     * 更新可见状态
     */
    public int updateNotifyVisible(@Param(value = "ids") String[] ids);

    /**
     * 删除
     */
    public int deleteNotifyRecord(@Param(value = "ids") String[] ids);

    /**
     * 根据主键查找
     */
    public NotifyRecordResult findNotifyRecordById(@Param(value = "id") String id);

    /**
     * 查询列表
     */
    public List<NotifyRecordResult> findNotifyRecordListByPage(@Param(value = "query") NotifyRecordQuery query);


    /**
     * 查询swb用户列表
     */
    public List<NotifyUserInfo> listSwbUser(@Param(value = "queryUserIds") String[] queryUserIds);

    /**
     * 查询account用户列表
     */
    public List<NotifyUserInfo> listAccountUser(@Param(value = "queryUserIds") String[] queryUserIds);

    /**
     * 查询当前未读消息条数
     */
    public long findUnReadNotifyNum(@Param(value = "userId") String userId);


}
