// Stand-in for the WeChat API server (not reachable here; wx.mp.api-host points at this program):
// hands out access tokens (also for followers' authorizations), keeps the menu, and keeps every customer-service and template message sent
// and every news article added.
package com.belvefen.pd.elearning.basic.wechat.standin;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The few calls of the WeChat API that the WeChat controllers make, answered as WeChat answers them.
 */
@RestController
@RequestMapping(produces = "application/json;charset=UTF-8")
public class WxServerStandIn {

    private static final String OK = "{\"errcode\":0,\"errmsg\":\"ok\"}";

    private volatile String menu;
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @GetMapping("/cgi-bin/token")
    public String token() {
        return "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200}";
    }

    /** A follower's authorization: here the code a follower brings is the follower's open ID. */
    @GetMapping("/sns/oauth2/access_token")
    public String oauth2Token(@RequestParam("code") String code) {
        return "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200,\"openid\":\"" + code
                + "\",\"scope\":\"snsapi_userinfo\"}";
    }

    @GetMapping("/sns/userinfo")
    public String userInfo(@RequestParam("openid") String openID) {
        return "{\"openid\":\"" + openID + "\",\"nickname\":\"follower\"}";
    }

    @PostMapping("/cgi-bin/menu/create")
    public String createMenu(@RequestBody String body) {
        menu = body;
        return OK;
    }

    @GetMapping("/cgi-bin/menu/get")
    public String getMenu() {
        return menu == null ? "{\"errcode\":46003,\"errmsg\":\"menu no exist\"}" : "{\"menu\":" + menu + "}";
    }

    @GetMapping("/cgi-bin/menu/delete")
    public String deleteMenu() {
        menu = null;
        return OK;
    }

    @PostMapping("/cgi-bin/message/custom/send")
    public String sendCustom(@RequestBody String body) {
        sent.add(body);
        return OK;
    }

    @PostMapping("/cgi-bin/message/template/send")
    public String sendTemplate(@RequestBody String body) {
        sent.add(body);
        return "{\"errcode\":0,\"errmsg\":\"ok\",\"msgid\":" + sent.size() + "}";
    }

    @PostMapping("/cgi-bin/material/add_news")
    public String addNews(@RequestBody String body) {
        sent.add(body);
        return "{\"media_id\":\"" + UUID.randomUUID() + "\"}";
    }

    /** The bodies of the messages sent and news added, in order. */
    public List<String> getSent() {
        return sent;
    }
}
