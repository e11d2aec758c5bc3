/*
 * One assignable unit's system description from an AICC .au file, keyed by resourceId and
 * auSystemId: launch command, file name, scores, time limits and vendors.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.entity;

import lombok.Data;

@Data
public class AiccAuSysInfoEntity {
    private String resourceId;
    private String auSystemId;
    private String auPasswd;
    private String auType;
    private String commandLine;
    private String coreVendor;
    private String fileName;
    private Integer masteryScore;
    private Integer maxScore;
    private String maxTimeAllowed;
    private String systemVendor;
    private String timeLimitAction;
    private String webLaunch;
}
