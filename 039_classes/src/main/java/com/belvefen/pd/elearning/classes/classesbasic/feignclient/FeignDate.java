package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

public class FeignDate<T> extends JsonObject<T> {

}
