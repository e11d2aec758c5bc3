package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * Reply of a single-value call of another service: the JSON reply (code "2000" success, message, data).
 */
public class FeignDate<T> extends JsonObject<T> {
}
