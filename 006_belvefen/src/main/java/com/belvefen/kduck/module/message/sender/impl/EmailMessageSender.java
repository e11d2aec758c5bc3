/*
 * Delivers email through Spring's JavaMailSenderImpl, one message per user, and reports each
 * outcome to the caller's post executor. For each user it builds a new mail sender whose host,
 * credentials and encoding come from the outer:email send way loaded through MessageService, so
 * the configuration is read again for every message. The sending username also serves as the From
 * address: it is stored in a field during configuration and read back when the message is built.
 */
package com.belvefen.kduck.module.message.sender.impl;

import com.belvefen.kduck.module.message.constant.MessageConstants;
import com.belvefen.kduck.module.message.sender.MessageSender;
import com.belvefen.kduck.module.message.sender.MessageSenderPostExecutor;
import com.belvefen.kduck.module.message.service.MessageService;
import com.belvefen.kduck.module.message.service.valuemap.GlobalSendWay;
import com.belvefen.kduck.module.message.util.StringUtils;
import com.belvefen.kduck.module.user.service.User;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.stereotype.Service;

/**
 * 邮件消息发送器
 */
@Service
public class EmailMessageSender implements MessageSender {

    /**
     * Written by applyProperties and read in send right after, so each message's From comes from
     * the configuration just loaded.
     */
    private String fromMail;

    @Autowired
    private MessageService messageService;

    @Override
    public boolean support(String sendWayKey) {
        // Only the exact outer:email key matches, and null never does.
        return (sendWayKey != null && sendWayKey.equals(MessageConstants.SEND_WAY_OUTER_EMAIL));
    }

    @Override
    public void send(String msgContent, Map<String, String> params,
                     List<User> users,
                     MessageSenderPostExecutor messagePostExecutor){

        for(User user:users) {
            // Built before the message so that applyProperties has set fromMail for setFrom below;
            // a configuration error thrown here is outside the try, so it leaves send without
            // reaching the post executor.
            JavaMailSenderImpl mailSender = mailSender();
            // Placeholders are filled from params by the module's StringUtils.replace, and this
            // same content is what the post executor receives.
            String content = StringUtils.replace(msgContent, params);
            SimpleMailMessage msg = new SimpleMailMessage();
            msg.setFrom(fromMail);
            msg.setTo(user.getEmail());
            // The subject comes from the messageName entry of params.
            msg.setSubject(params.get("messageName"));
            msg.setText(content);

            // On failure the post executor gets false and the exception message, and continue
            // skips the success report; the code argument is null in both calls.
            try {
                mailSender.send(msg);
            } catch (Exception e) {
                //执行发送后置逻辑，传入异常
                messagePostExecutor.execute(false, content,user,null,e.getMessage());
                continue;
            }
            //执行发送后置逻辑，无异常传入
            messagePostExecutor.execute(true, content,user,null,null);
        }

    }

    // -- 获取邮件发送器
    private JavaMailSenderImpl mailSender() {
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        applyProperties(mailSender);
        return mailSender;
    }

    // -- 发送器配置
    private void applyProperties( JavaMailSenderImpl mimeMailSendder) {
        GlobalSendWay byCode = messageService.getSendWayByCode(MessageConstants.SEND_WAY_OUTER_EMAIL);
        // If the module's StringUtils reports sendConfig as empty, a RuntimeException stops
        // configuration before any setting is applied.
        if (StringUtils.isEmpty(byCode.getSendConfig())) {
            throw new RuntimeException("邮件配置为空!");
        }
        // splitUrlParam turns the config string into key-value pairs, from which host, username,
        // password and defaultEncoding are read; a missing key gives null.
        Map<String, String> configMap = StringUtils.splitUrlParam(byCode.getSendConfig());

        mimeMailSendder.setHost(configMap.get("host"));

        mimeMailSendder.setUsername(configMap.get("username"));

        mimeMailSendder.setPassword(configMap.get("password"));

        mimeMailSendder.setDefaultEncoding(configMap.get("defaultEncoding"));
        // SSL连接，端口465
        Properties properties = new Properties();
        // SMTP runs over SSL sockets on port 465; these properties are fixed here and not read
        // from the config.
        properties.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        properties.setProperty("mail.smtp.socketFactory.port", "465");
        properties.setProperty("mail.smtp.port", "465");
        mimeMailSendder.setJavaMailProperties(properties);
        // The login name doubles as the From address.
        this.fromMail = configMap.get("username");
    }

}
