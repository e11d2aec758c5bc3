// Stand-in for the ADL SCORM run-time's cmi.launch_data (org.adl.datamodels.cmi.CMILaunchData).
package org.adl.datamodels.cmi;

public class CMILaunchData {
    private CMIElement launchData = new CMIElement("");

    public CMIElement getLaunchData() {
        return launchData;
    }

    public void setLaunchData(String value) {
        launchData = new CMIElement(value == null ? "" : value);
    }
}
