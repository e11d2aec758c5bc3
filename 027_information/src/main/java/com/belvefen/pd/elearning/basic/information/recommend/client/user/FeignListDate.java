package com.belvefen.pd.elearning.basic.information.recommend.client.user;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * A reply of another service whose data is a list.
 */
public class FeignListDate<T> extends JsonObject<List<T>> {
}
