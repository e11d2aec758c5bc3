// Stand-in for the WeChat API server (not reachable here; wx.mp.api-host points at this program):
// hands out access tokens, keeps the menu, and keeps every customer-service and template message sent
// and every news article added.
package com.belvefen.pd.elearning.basic.wechat.standin;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The few calls of the WeChat API that the WeChat controllers make, answered as WeChat answers them.
 */
@RestController
@RequestMapping(value = "/cgi-bin", produces = "application/json;charset=UTF-8")
public class WxServerStandIn {

    private static final String OK = "{\"errcode\":0,\"errmsg\":\"ok\"}";

    private volatile String menu;
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @GetMapping("/token")
    public String token() {
        return "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200}";
    }

    @PostMapping("/menu/create")
    public String createMenu(@RequestBody String body) {
        menu = body;
        return OK;
    }

    @GetMapping("/menu/get")
    public String getMenu() {
        return menu == null ? "{\"errcode\":46003,\"errmsg\":\"menu no exist\"}" : "{\"menu\":" + menu + "}";
    }

    @GetMapping("/menu/delete")
    public String deleteMenu() {
        menu = null;
        return OK;
    }

    @PostMapping("/message/custom/send")
    public String sendCustom(@RequestBody String body) {
        sent.add(body);
        return OK;
    }

    @PostMapping("/message/template/send")
    public String sendTemplate(@RequestBody String body) {
        sent.add(body);
        return "{\"errcode\":0,\"errmsg\":\"ok\",\"msgid\":" + sent.size() + "}";
    }

    @PostMapping("/material/add_news")
    public String addNews(@RequestBody String body) {
        sent.add(body);
        return "{\"media_id\":\"" + UUID.randomUUID() + "\"}";
    }

    /** The bodies of the messages sent and news added, in order. */
    public List<String> getSent() {
        return sent;
    }
}
