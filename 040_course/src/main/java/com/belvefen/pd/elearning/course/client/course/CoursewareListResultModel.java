/*
 * A JsonObject carrying a list of CoursewareModel entries from the user-course web models; adds
 * nothing.
 */
package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import java.util.*;

public class CoursewareListResultModel extends JsonObject<List<CoursewareModel>> {

}
