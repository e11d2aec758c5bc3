/*
 * A JsonObject carrying a list of OrgUserModel rows; declares no members of its own.
 */
package com.belvefen.pd.elearning.course.client.user;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class OrgUserResultModel extends JsonObject<List<OrgUserModel>> {

}
