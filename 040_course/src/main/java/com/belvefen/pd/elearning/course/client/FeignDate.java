/*
 * A JsonObject around one typed value, as the state machine client answers; adds nothing.
 */
package com.belvefen.pd.elearning.course.client;

import com.belvefen.kcloud.core.json.JsonObject;

public class FeignDate<T> extends JsonObject<T> {

}
