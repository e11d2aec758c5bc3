/*
 * A channel answers support for a send-way key, then send delivers to users and reports through
 * the post executor.
 */
package com.belvefen.kduck.module.message.sender;

import com.belvefen.kduck.module.user.service.User;

import java.util.List;
import java.util.Map;

/**
 * 消息发送器
 */
public interface MessageSender {

    boolean support(String sendWayKey);

    void send(String msgContent, Map<String, String> params,
              List<User> users, MessageSenderPostExecutor messagePostExecutor);

}
