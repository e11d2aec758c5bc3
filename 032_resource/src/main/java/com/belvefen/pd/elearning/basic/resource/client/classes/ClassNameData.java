package com.belvefen.pd.elearning.basic.resource.client.classes;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * ms-classes' reply with the name of a training class.
 */
public class ClassNameData extends JsonObject<String> {
}
