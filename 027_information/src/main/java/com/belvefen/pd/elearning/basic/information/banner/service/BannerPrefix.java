package com.belvefen.pd.elearning.basic.information.banner.service;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Link prefixes of banners (banner.prefix.*): the key is the redirect type, followed by the
 * training class type for class banners; the link is the prefix followed by the linked object's ID.
 */
@Component
@ConfigurationProperties(prefix = "banner")
public class BannerPrefix {

    private Map<String, String> prefix = new HashMap<>();

    public Map<String, String> getPrefix() {
        return prefix;
    }

    public void setPrefix(Map<String, String> prefix) {
        this.prefix = prefix;
    }
}
