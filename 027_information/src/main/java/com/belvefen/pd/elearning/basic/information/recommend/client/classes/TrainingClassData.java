package com.belvefen.pd.elearning.basic.information.recommend.client.classes;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * ms-classes' reply with a page of training classes.
 */
public class TrainingClassData extends JsonObject<TrainingClassQuery<TrainingClass>> {
}
