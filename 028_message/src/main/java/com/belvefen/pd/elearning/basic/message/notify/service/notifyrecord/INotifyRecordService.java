/*
 * Contract for notify record operations, implemented by NotifyRecordServiceImpl, which passes most
 * calls straight to the record DAO. The state and visibility updates declare MessageException,
 * which the implementation throws for a null or empty id array. saveNotifyRecord is the one
 * composed operation: it fills a model's templates with parameters and stores records for a list
 * of users.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

import com.belvefen.pd.elearning.basic.message.notify.exception.MessageException;
import com.belvefen.pd.elearning.basic.message.notify.service.AuthUser;

import java.util.List;

/**
 * In saveNotifyRecord, authUser may be null, and the implementation then uses a default sender.
 * paramList supplies key and value pairs that are substituted into template content.
 */
public interface INotifyRecordService {

    /**
     * 添加 仅添加一条记录
     */
    public NotifyRecordResult addNotifyRecord(NotifyRecordResult notifyRecord);


    /**
     * 更新 更新一条记录
     */
    public int updateNotifyRecord(NotifyRecordResult notifyRecord);

    /**
     * 更新消息状态
     */
    public void updateNotifyRecordState(String[] notifyRecordIds) throws MessageException;

    /**
     * 更新可见状态
     */
    public void updateNotifyVisible(String[] notifyRecordIds) throws MessageException;

    /**
     * 删除 删除多条记录
     */
    public int deleteNotifyRecord(String[] notifyRecordIds);

    /**
     * 根据主键查找
     */
    public NotifyRecordResult findNotifyRecordById(String notifyRecordId);

    /**
     * 查询列表
     */
    public List<NotifyRecordResult> findNotifyRecordList(NotifyRecordQuery notifyRecordQuery);


    /**
     * 查询移动端列表
     */
    public List<NotifyRecordResult> findMobileNotifyList(NotifyRecordQuery notifyRecordQuery);

    /**
     * 根据id查询swb人员
     */
    public List<NotifyUserInfo> listSwbUser(String[] queryUserIds);

    /**
     * 根据id查询account人员
     */
    public List<NotifyUserInfo> listAccountUser(String[] queryUserIds);


    /**
     * 根据模型的模板给指定人员保存消息记录
     */
    public void saveNotifyRecord(String modelId, List<NotifyUserInfo> userList, List<NotifyParam> paramList,String[] senderCodes,AuthUser authUser);

    /**
     * 当前未读消息条数
     */
    public long findUnReadNotifyNum(String userId);

}
