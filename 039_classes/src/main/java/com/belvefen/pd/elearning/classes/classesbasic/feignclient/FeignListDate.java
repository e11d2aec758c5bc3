package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class FeignListDate<T> extends JsonObject<List<T>> {

}
