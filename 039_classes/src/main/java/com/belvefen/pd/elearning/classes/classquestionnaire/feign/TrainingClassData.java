package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * Reply of the classes service's class call: the class.
 */
public class TrainingClassData extends JsonObject<TrainingClass> {
}
