package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * ms-basic's reply with one category.
 */
public class OneOfTreeData extends JsonObject<Tree> {
}
