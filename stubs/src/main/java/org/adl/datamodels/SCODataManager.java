// Stand-in for the ADL SCORM run-time's data manager of one SCO (org.adl.datamodels.SCODataManager):
// holds the SCO's launch and student data.
package org.adl.datamodels;

import org.adl.datamodels.cmi.CMILaunchData;
import org.adl.datamodels.cmi.CMIStudentData;

import lombok.Data;

@Data
public class SCODataManager {
    private CMILaunchData launchData = new CMILaunchData();
    private CMIStudentData studentData = new CMIStudentData();
}
