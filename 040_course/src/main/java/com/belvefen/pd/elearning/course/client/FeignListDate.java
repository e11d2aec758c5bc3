/*
 * A JsonObject whose value is a list of T; declares no members of its own.
 */
package com.belvefen.pd.elearning.course.client;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.*;

public class FeignListDate<T> extends JsonObject<List<T>> {

}
