/*
 * Manages the custom menu of a WeChat official account over REST, passing each call to the menu
 * service of WxMpService. Most endpoints take an appid in the path and use switchoverTo(appid) to
 * address that account's configuration before they create, delete, read or test-match a menu. The
 * sample endpoint instead takes the app id of the first configured account and builds a fixed
 * three-column menu in code. That menu includes an OAuth2 login link, which is set only when a web
 * request is bound to the current thread.
 */
package com.belvefen.pd.elearning.basic.wechat.controller;

import com.belvefen.pd.elearning.basic.wechat.config.WxMpProperties;

import io.swagger.annotations.Api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import me.chanjar.weixin.common.bean.menu.WxMenu;
import me.chanjar.weixin.common.bean.menu.WxMenuButton;
import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.menu.WxMpGetSelfMenuInfoResult;
import me.chanjar.weixin.mp.bean.menu.WxMpMenu;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @desc wechat菜单的controller
 */
@RestController
@RequestMapping("/wx/menu")
@Api("微信——添加菜单")
public class WxMenuController {
    @Autowired
    private WxMpService wxService;

    @Autowired
    private WxMpProperties properties;

    /**
     * The menu arrives as a JSON body bound to WxMenu and is created for the account named by
     * appid; the service's string result is returned as is.
     */
    @PostMapping("/create/{appid}")
    public String menuCreate(@PathVariable String appid, @RequestBody WxMenu menu) throws WxErrorException {
        return this.wxService.switchoverTo(appid).getMenuService().menuCreate(menu);
    }

    @GetMapping("/create")
    public String menuCreateSample() throws WxErrorException, MalformedURLException {
        List<WxMpProperties.MpConfig> configs = this.properties.getConfigs();
        // Uses the first configured account, so an empty config list makes get(0) throw.
        String appId = configs.get(0).getAppId();
        WxMenu menu = new WxMenu();
        WxMenuButton button1 = new WxMenuButton();
        // A click button sends its key back to the account as an event when it is tapped.
        button1.setType("click");
        button1.setName("今日歌曲");
        button1.setKey("V1001_TODAY_MUSIC");

        WxMenuButton button2 = new WxMenuButton();
        // Parent buttons get only a name; their entries are the sub-buttons added below.
        button2.setName("功能列表");

        WxMenuButton button3 = new WxMenuButton();
        button3.setName("菜单");

        menu.getButtons().add(button1);
        menu.getButtons().add(button2);
        menu.getButtons().add(button3);


        WxMenuButton button21 = new WxMenuButton();
        // A media_id button refers to stored material by its media id instead of a key.
        button21.setType("media_id");
        button21.setName("获得消息");
        button21.setMediaId("mqK4pjAE4NXLBZAR7m-Ph4llklmq1gssROPreWGw-e0");

        WxMenuButton button22 = new WxMenuButton();
        button22.setType("pic_photo_or_album");
        button22.setName("拍照或相册");
        button22.setKey("PHOTO");

        WxMenuButton button23 = new WxMenuButton();
        button23.setType("location_select");
        button23.setName("地图");
        button23.setKey("MAP");

        WxMenuButton button24 = new WxMenuButton();
        button24.setType("scancode_push");
        button24.setName("扫一扫");
        button24.setKey("QRCODE");

        button2.getSubButtons().add(button21);
        button2.getSubButtons().add(button22);
        button2.getSubButtons().add(button23);
        button2.getSubButtons().add(button24);

        WxMenuButton button31 = new WxMenuButton();
        button31.setType("view");
        button31.setName("搜索");
        button31.setUrl("http://www.soso.com/");

        WxMenuButton button32 = new WxMenuButton();
        button32.setType("view");
        button32.setName("视频");
        button32.setUrl("http://v.qq.com/");

        WxMenuButton button33 = new WxMenuButton();
        button33.setType("click");
        button33.setName("赞一下我们");
        button33.setKey("V1001_GOOD");


        WxMenuButton button34 = new WxMenuButton();

        button34.setType("view");
        button34.setName("获取用户信息");
        // The request attributes are null when no web request is bound to the current thread; in
        // that case button34 is added without a URL.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        if(servletRequestAttributes!=null){
            HttpServletRequest request = servletRequestAttributes.getRequest();
            URL url = new URL(request.getRequestURL().toString());
            // Builds the OAuth2 authorization link for the chosen account with the snsapi_userinfo
            // scope and no state value, and uses it as the button's view URL.
            String url1 = this.wxService.switchoverTo(appId).oauth2buildAuthorizationUrl(String.format("http://192.168.0.169/page/login/wx-bind/wx-bind.html"), "snsapi_userinfo", null);
            System.out.println("url1:"+url1);
            button34.setUrl(url1);
        }

        button3.getSubButtons().add(button31);
        button3.getSubButtons().add(button32);
        button3.getSubButtons().add(button33);
        button3.getSubButtons().add(button34);
        // switchover changes the service's current account, so the following getMenuService() call
        // creates the menu for appId.
        this.wxService.switchover(appId);
        return this.wxService.getMenuService().menuCreate(menu);
    }

    /**
     * Works like the body-bound create, but the JSON text is passed to the service without being
     * parsed.
     */
    @PostMapping("/createByJson/{appid}")
    public String menuCreate(@PathVariable String appid, @RequestBody String json) throws WxErrorException {
        return this.wxService.switchoverTo(appid).getMenuService().menuCreate(json);
    }

    @GetMapping("/delete/{appid}")
    public void menuDelete(@PathVariable String appid) throws WxErrorException {
        // Deletes the account's menu; no menu id is passed.
        this.wxService.switchoverTo(appid).getMenuService().menuDelete();
    }

    @GetMapping("/delete/{appid}/{menuId}")
    public void menuDelete(@PathVariable String appid, @PathVariable String menuId) throws WxErrorException {
        // Passes a menu id so that only that one menu is deleted, unlike the no-id variant above.
        this.wxService.switchoverTo(appid).getMenuService().menuDelete(menuId);
    }

    @GetMapping("/get/{appid}")
    public WxMpMenu menuGet(@PathVariable String appid) throws WxErrorException {
        return this.wxService.switchoverTo(appid).getMenuService().menuGet();
    }

    @GetMapping("/menuTryMatch/{appid}/{userid}")
    public WxMenu menuTryMatch(@PathVariable String appid, @PathVariable String userid) throws WxErrorException {
        // Asks the API which menu the given user would see.
        return this.wxService.switchoverTo(appid).getMenuService().menuTryMatch(userid);
    }

    @GetMapping("/getSelfMenuInfo/{appid}")
    public WxMpGetSelfMenuInfoResult getSelfMenuInfo(@PathVariable String appid) throws WxErrorException {
        // Reads the menu configuration currently in effect for the account.
        return this.wxService.switchoverTo(appid).getMenuService().getSelfMenuInfo();
    }

}
