/*
 * Integer codes 1 to 8 naming course kinds; CourseWare.COURSE_RES_TYPE_MAP turns all but
 * OTHER_COURSE into resource subtype codes.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean;

public class Course {
    // UI定义
	public static final Integer AICC_COURSE = 1;
	public static final Integer SCORM_COURSE = 2;
	public static final Integer VIDEO_COURSE = 3;
	public static final Integer DOCUMENT_COURSE = 4;
	public static final Integer FLASH_COURSE = 5;
	public static final Integer MOBILE_COURSE = 6;
	public static final Integer MOBILE_MINCOURSE = 7;
	public static final Integer OTHER_COURSE = 8;
}
