/*
 * Groups the CMI data of one SCO, with one field per data model group.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import lombok.Data;

@Data
public class SCOData {
    /**
     * Only interactions starts non-null; every other group stays null until set.
     */
    private CMIInteractions interactions = new CMIInteractions();
    private CMIObjectives objectives;
    private CMIComments comments;
    private CMICommentsFromLms commentsFromLMS;
    private CMICore core;
    private CMILaunchData launchData;
    private CMIStudentPreference studentPreference;
    private CMISuspendData suspendData;
    private CMIStudentData studentData;
}
