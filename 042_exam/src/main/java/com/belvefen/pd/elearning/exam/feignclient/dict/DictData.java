package com.belvefen.pd.elearning.exam.feignclient.dict;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * The basic service's reply listing dictionary entries.
 */
public class DictData extends JsonObject<List<Dict>> {
}
