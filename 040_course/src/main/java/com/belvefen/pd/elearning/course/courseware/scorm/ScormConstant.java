/*
 * Holds the SCORM manifest file name and the "scorm" label string.
 */
package com.belvefen.pd.elearning.course.courseware.scorm;

public class ScormConstant {
	public static final String SCORM_PARSE_NAME  = "imsmanifest.xml";
	public static final String SCORM = "scorm";
}
