/*
 * Holds the courseware file settings that Spring Boot binds from properties under the
 * courseware.file-config prefix. Each setting has a plain getter and setter.
 */
package com.belvefen.pd.elearning.course.courseware.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "courseware.file-config")
public class AuthServerProperties {

    /**
     * Default for both media paths. It begins and ends with "/" so callers can concatenate it
     * directly between an unzip root and a file name.
     */
    private static final String DEFAULT_MEDIA_PATH = "/inchen/media/";//课件中视频和音频资源所在上一级目录

    //文档处理默认播放部数
    private Integer docPageTime = 300;
    private String docType;
    private String flashType;
    private String aiccType;
    private String scormType;
    /**
     * The zip upload service searches this single string with indexOf, so one value can list
     * several types.
     */
    private String coursewareType;

    private String uploadPath;
    /**
     * Can be overridden by configuration. The AICC handler uses it to find video.wmv and audio.wma
     * inside the unzipped package.
     */
    private String aiccMediaPath = DEFAULT_MEDIA_PATH;
    private String scormMediaPath = DEFAULT_MEDIA_PATH;

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public Integer getDocPageTime() {
        return docPageTime;
    }

    public void setDocPageTime(Integer docPageTime) {
        this.docPageTime = docPageTime;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getFlashType() {
        return flashType;
    }

    public void setFlashType(String flashType) {
        this.flashType = flashType;
    }


    public String getAiccType() {
        return aiccType;
    }

    public void setAiccType(String aiccType) {
        this.aiccType = aiccType;
    }

    public String getScormType() {
        return scormType;
    }

    public void setScormType(String scormType) {
        this.scormType = scormType;
    }

    public String getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareType(String coursewareType) {
        this.coursewareType = coursewareType;
    }

    public String getAiccMediaPath() {
        return aiccMediaPath;
    }

    public void setAiccMediaPath(String aiccMediaPath) {
        this.aiccMediaPath = aiccMediaPath;
    }

    public String getScormMediaPath() {
        return scormMediaPath;
    }

    public void setScormMediaPath(String scormMediaPath) {
        this.scormMediaPath = scormMediaPath;
    }
}
