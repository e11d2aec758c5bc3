/*
 * Lombok @Data reply with the class name, a question ID and assessments grouped under string keys.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class Questionfeign {

    private String className;

    private String classQuestionID;

    private Map<String, List<ClassAssessment>> tempMap;
}
