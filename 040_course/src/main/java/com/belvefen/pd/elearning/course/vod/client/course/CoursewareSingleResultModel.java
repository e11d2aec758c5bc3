/*
 * Fixes the JsonObject payload type to a single CoursewareModel.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.kcloud.core.json.JsonObject;

public class CoursewareSingleResultModel extends JsonObject<CoursewareModel> {

}
