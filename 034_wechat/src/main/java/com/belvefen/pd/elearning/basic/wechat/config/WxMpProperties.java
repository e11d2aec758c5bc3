package com.belvefen.pd.elearning.basic.wechat.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Data;

/**
 * WeChat official accounts (wx.mp.*): one entry per account, and the hosts of the WeChat servers
 * (wx.mp.api-host, open-host, mp-host), which point at this machine here.
 */
@Data
@Component
@ConfigurationProperties(prefix = "wx.mp")
public class WxMpProperties {

    private List<MpConfig> configs = new ArrayList<>();
    private String apiHost;
    private String openHost;
    private String mpHost;

    /** One official account. */
    @Data
    public static class MpConfig {
        private String appId;
        private String secret;
        private String token;
        private String aesKey;
    }
}
