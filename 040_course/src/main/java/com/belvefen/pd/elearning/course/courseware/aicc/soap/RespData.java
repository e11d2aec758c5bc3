/*
 * Holds the text of one HACP answer as its return value.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.soap;

import lombok.Data;

@Data
public class RespData {
    private String returnValue;
}
