package com.belvefen.pd.elearning.basic.message.message.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * A reply of ms-ouser whose data is one object.
 */
public class FeignDate<T> extends JsonObject<T> {
}
