package com.belvefen.pd.elearning.basic.ouser.user.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Data;

/**
 * Connection to the school's data platform that users and departments are synchronised from:
 * its base address and access token.
 */
@Data
@Component
@ConfigurationProperties(prefix = "user-connection")
public class UserConnectionConfiguration {

    private String url;
    private String token;
}
