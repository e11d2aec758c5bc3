/*
 * A JsonObject carrying a list of CourseModel entries from the VOD course models; adds nothing.
 */
package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import java.util.*;

public class ListCourseResultModel extends JsonObject<List<CourseModel>> {

}
