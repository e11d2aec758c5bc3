package com.belvefen.kduck.module.message.service.impl;

import com.belvefen.kduck.module.message.service.MessageService;
import com.belvefen.kduck.module.message.service.valuemap.GlobalSendWay;
import com.belvefen.pd.elearning.basic.message.dao.MessageDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageServiceImpl implements MessageService {

    @Autowired
    private MessageDao messageDao;

    @Override
    public GlobalSendWay getSendWayByCode(String sendWayCode) {
        // The send-way code is passed to the DAO as the type to look up.
        return messageDao.getSendWayByType(sendWayCode);
    }

}
