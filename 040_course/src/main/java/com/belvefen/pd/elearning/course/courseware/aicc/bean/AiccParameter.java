/*
 * Request fields of an AICC call: command, session ID, version, AU password and data.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.bean;

import lombok.Data;

@Data
public class AiccParameter {
    private String aiccData;
    private String auPassword;
    private String command;
    private String sessionId;
    private String version;
}
