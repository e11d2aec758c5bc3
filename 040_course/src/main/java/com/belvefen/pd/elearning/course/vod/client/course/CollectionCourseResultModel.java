/*
 * Fixes the JsonObject payload type to a list of CollectionCourseModel.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.List;

public class CollectionCourseResultModel extends JsonObject<List<CollectionCourseModel>> {


}
