package com.belvefen.pd.elearning.basic.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Data;

/**
 * Address prefix of the file service, for image links handed to outside services.
 */
@Data
@Component
@ConfigurationProperties(prefix = "image-url")
public class ImageUrlProperties {

    private String prefix;
}
