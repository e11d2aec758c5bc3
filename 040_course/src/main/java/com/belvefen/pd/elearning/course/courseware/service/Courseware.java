/*
 * Data bean of one courseware: type, name, dates, enable and transform flags, source and target
 * file details, durations, and its vodCoursewareID.
 */
package com.belvefen.pd.elearning.course.courseware.service;

import lombok.Data;
import java.util.*;

@Data
public class Courseware {
    private Integer coursewareType;
    private Long coursewareDuration;
    private String coursewareFirm;
    private String coursewareName;
    private Date createDate;
    private String createUser;
    private Integer isEnable;
    private Integer isTransform;
    private Date makeDate;
    private String sourceFileMd5;
    private String sourceFmt;
    private String sourceLocation;
    private Double sourceSize;
    private Integer state;
    private Long suggestDuration;
    private String targetFmt;
    private String targetLocation;
    private Double targetSize;
    /**
     * CoursewareServiceImpl uses this ID to decide between adding and updating a courseware and
     * its extension row.
     */
    private String vodCoursewareID;
}
