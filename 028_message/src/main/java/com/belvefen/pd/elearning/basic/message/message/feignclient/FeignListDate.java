package com.belvefen.pd.elearning.basic.message.message.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * A reply of ms-ouser whose data is a list.
 */
public class FeignListDate<T> extends JsonObject<List<T>> {
}
