/*
 * Fixes the JsonObject payload type to a list of CoursewareModel.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class CoursewareResultModel extends JsonObject<List<CoursewareModel>> {

}
