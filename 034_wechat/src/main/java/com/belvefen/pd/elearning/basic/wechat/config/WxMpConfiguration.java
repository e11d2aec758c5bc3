/*
 * Builds the one WxMpService bean from WxMpProperties. Each configured account gets a
 * WxMpDefaultConfigImpl keyed by its app id. All of these share one WxMpHostConfig, so requests
 * for any account go to the configured api, open and mp hosts. The storages are handed to the
 * service together, so one bean serves every account.
 */
package com.belvefen.pd.elearning.basic.wechat.config;

import java.util.HashMap;
import java.util.Map;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.bean.WxMpHostConfig;
import me.chanjar.weixin.mp.config.WxMpConfigStorage;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The WeChat service the controllers use: one config storage per configured account, all sent to
 * the configured hosts.
 */
@Configuration
public class WxMpConfiguration {

    @Bean
    public WxMpService wxMpService(WxMpProperties properties) {
        // A single host config object is built once, and every storage returns this same object.
        WxMpHostConfig hosts = new WxMpHostConfig();
        hosts.setApiHost(properties.getApiHost());
        hosts.setOpenHost(properties.getOpenHost());
        hosts.setMpHost(properties.getMpHost());
        Map<String, WxMpConfigStorage> storages = new HashMap<>();
        for (WxMpProperties.MpConfig config : properties.getConfigs()) {
            // getHostConfig is overridden to return the shared hosts, instead of a host config set
            // on each storage.
            WxMpDefaultConfigImpl storage = new WxMpDefaultConfigImpl() {
                @Override
                public WxMpHostConfig getHostConfig() {
                    return hosts;
                }
            };
            storage.setAppId(config.getAppId());
            storage.setSecret(config.getSecret());
            storage.setToken(config.getToken());
            storage.setAesKey(config.getAesKey());
            // Storages are keyed by app id, so when two entries have the same app id, only the
            // later one stays in the map.
            storages.put(config.getAppId(), storage);
        }
        WxMpService service = new WxMpServiceImpl();
        // If configs is empty, the service is given an empty map.
        service.setMultiConfigStorages(storages);
        return service;
    }
}
