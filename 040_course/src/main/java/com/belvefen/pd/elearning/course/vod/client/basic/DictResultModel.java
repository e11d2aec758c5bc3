/*
 * Fixes the JsonObject payload type to a list of DictTypeModel.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class DictResultModel extends JsonObject<List<DictTypeModel>> {

}
