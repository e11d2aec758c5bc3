/*
 * A JsonObject carrying a list of CourseTeacherModel rows; declares no members of its own.
 */
package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class CourseTeacherResultModel extends JsonObject<List<CourseTeacherModel>> {

}
