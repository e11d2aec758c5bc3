package com.belvefen.pd.elearning.exam.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * A Feign reply whose data is of the given type.
 */
public class FeignDate<T> extends JsonObject<T> {
}
