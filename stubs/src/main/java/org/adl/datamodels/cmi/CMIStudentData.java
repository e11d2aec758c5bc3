// Stand-in for the ADL SCORM run-time's cmi.student_data (org.adl.datamodels.cmi.CMIStudentData).
package org.adl.datamodels.cmi;

import lombok.Data;

@Data
public class CMIStudentData {
    private String masteryScore;
    private String maxTimeAllowed;
    private String timeLimitAction;
}
