package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * ms-basic's reply with the categories of a tree.
 */
public class TreeData extends JsonObject<List<Tree>> {
}
