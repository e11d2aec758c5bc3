package com.belvefen.pd.elearning.course.courseware.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Data;

/**
 * The FTP server that AICC media files are copied to.
 */
@Data
@Component
@ConfigurationProperties(prefix = "courseware.ftp")
public class FtpProperties {
    private String host;
    private Integer port;
    private String userName;
    private String passwd;
    private Boolean passiveMode;
}
