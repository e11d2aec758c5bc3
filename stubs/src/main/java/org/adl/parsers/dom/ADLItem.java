// Stand-in for the ADL SCORM run-time's manifest item (org.adl.parsers.dom.ADLItem), which no
// registry serves: one <item> of an imsmanifest.xml with the values of its resource.
package org.adl.parsers.dom;

import lombok.Data;

@Data
public class ADLItem {
    private String identifier;
    private String scormType;
    private String title;
    private String launchLocation;
    private String parameterString;
    private String dataFromLMS;
    private String prerequisites;
    private String maxTimeAllowed;
    private String timeLimitAction;
    private String level;
}
