/*
 * Fixes the JsonObject payload type to a list of EvaluateInfo.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class EvaluateInfoData extends JsonObject<List<EvaluateInfo>> {

}
