/*
 * Wraps a service reply whose data is a list of maps with string keys.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class AdminUserData {

    private List<Map<String, Object>> data;
}
