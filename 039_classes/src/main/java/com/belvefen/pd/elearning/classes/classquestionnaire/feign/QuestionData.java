package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * Reply of the questionnaire service's question list.
 */
public class QuestionData extends JsonObject<List<Question>> {
}
