package com.belvefen.pd.elearning.basic.message.sender.service;

import com.belvefen.pd.elearning.basic.message.notify.service.AuthUser;

/**
 * 系统通知发送服务
 */
public interface INotifySender {


    /**
     * 解析业务数据
     * 
     * @param modelCode
     * @param bizId
     */
    void saveNotify(String modelCode, String bizId, AuthUser authUser);
}
