/*
 * A JsonObject carrying a list of TeacherModel entries; declares no members of its own.
 */
package com.belvefen.pd.elearning.course.client.user;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class TeacherResultModel extends JsonObject<List<TeacherModel>> {

}
