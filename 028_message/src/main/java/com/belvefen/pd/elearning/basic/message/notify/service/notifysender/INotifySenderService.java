package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

import java.util.List;

public interface INotifySenderService {

    /**
     * 添加通知发送通道
     * 
     * @param notifySender
     * @return
     */
    public NotifySenderResult addNotifySender(NotifySenderResult notifySender);

    /**
     * 更新通知发送通道
     * 
     * @param notifySender
     * @return
     */
    public int updateNotifySender(NotifySenderResult notifySender);

    /**
     * 删除通知发送通道
     * 
     * @param notifySenderIds
     * @return
     */
    public int deleteNotifySender(String[] notifySenderIds);

    /**
     * 查询通知发送通道列表
     * 
     * @param notifySenderQuery
     * @return
     */
    public List<NotifySenderResult> findNotifySenderList(NotifySenderQuery notifySenderQuery);

    /**
     * 根据通知发送通道ID查询通知发送通道信息
     * 
     * @param notifySenderId
     * @return
     */
    public NotifySenderResult findNotifySenderById(String notifySenderId);
}
