/*
 * A JsonObject carrying a list of UserModel entries from the user-course web models.
 */
package com.belvefen.pd.elearning.course.client.user;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import java.util.*;

public class UserResultModel extends JsonObject<List<UserModel>> {

}
