/*
 * Bundles the SCO data of one student and SCO in a course with the IDs that key it.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.wrap;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCOData;
import lombok.Data;

@Data
public class ScormCourseDataWrap {
    private String courseId;
    private String scoId;
    private String studentId;
    private SCOData scoData;
}
