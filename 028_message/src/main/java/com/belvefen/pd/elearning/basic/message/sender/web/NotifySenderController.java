/*
 * Takes a POST to /workbench/notifySender/send and records a notification for a model code and
 * business id on behalf of the caller named in the request headers. The user id, name, roles and
 * scope code come from headers whose names are the AuthServerConstants session keys. An empty user
 * id stops the request, and a non-empty name is Base64-decoded. The identity is packed into an
 * AuthUser and passed with both parameters to the injected INotifySender.
 */
package com.belvefen.pd.elearning.basic.message.sender.web;

import com.belvefen.pd.elearning.basic.message.notify.service.AuthUser;
import com.belvefen.pd.elearning.basic.message.sender.service.INotifySender;
import com.belvefen.pd.elearning.basic.message.sms.utils.AuthServerConstants;

import io.swagger.annotations.ApiParam;

import java.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通知发送接口
 */
@RestController("com.belvefen.pd.elearning.basic.message.sender.web.NotifySenderController")
@RequestMapping("/workbench/notifySender")
public class NotifySenderController {

    @Autowired
    private INotifySender notifySender;

    /**
     * modelCode and bizId have no annotation, so Spring binds them from request parameters; when a
     * parameter is absent it arrives as null.
     */
    @PostMapping(value = "/send")
    public String sendNotify(String modelCode, String bizId,
                             @ApiParam(name = AuthServerConstants.SESSION_KEY_USERID, value = "当前用户ID", required = true)
                             @RequestHeader(name = AuthServerConstants.SESSION_KEY_USERID) String userID,
                             @ApiParam(name = AuthServerConstants.SESSION_KEY_USERNAME, value = "当前用户姓名(base64)", required = true)
                             @RequestHeader(name = AuthServerConstants.SESSION_KEY_USERNAME) String userName,
                             @ApiParam(name = AuthServerConstants.SESSION_KEY_ROLES, value = "当前用户角色列表", required = true)
                             @RequestHeader(name = AuthServerConstants.SESSION_KEY_ROLES) String roles,
                             @ApiParam(name = AuthServerConstants.SESSION_KEY_SCOPECODE, value = "用户管理范围", required = true)
                             @RequestHeader(name = AuthServerConstants.SESSION_KEY_SCOPECODE) String scopeCode) throws Exception {
        // A present but empty user-id header passes Spring's required-header check, so it is
        // tested here as well.
        if (userID == null || userID.equals("")) {
            throw new RuntimeException("请登录系统");
        } else {
            if (userName != null && !"".equals(userName)) {
                /*
                    前台编码了，后台需要解码一下
                 */
                Base64.Decoder decoder = Base64.getDecoder();
                // new String(bytes) uses the platform default charset, and malformed Base64 makes
                // decode throw IllegalArgumentException before anything is saved.
                userName = new String(decoder.decode(userName));
            }
        }
        notifySender.saveNotify(modelCode, bizId, new AuthUser(userID,userName,scopeCode,roles));
        return "";
    }
}
