/*
 * Lombok @Data holder for one class assessment as returned by the class service, all fields
 * strings.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ClassAssessment {

    private String questionnaireID;
    private String className;
    private String faceCourseName;
    private String teacherName;
    private String templateID;

}
