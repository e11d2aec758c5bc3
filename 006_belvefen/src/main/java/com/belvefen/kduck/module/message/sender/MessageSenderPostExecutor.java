package com.belvefen.kduck.module.message.sender;

import com.belvefen.kduck.module.user.service.User;

/**
 * 消息发送后置执行器，由具体的调用者实现
 */
public interface MessageSenderPostExecutor {

    //如果有异常，即返回发送失败
    void execute(boolean sendStatus,
                 String msgContent,
                 User user,
                 String code,
                 String exException);

}
