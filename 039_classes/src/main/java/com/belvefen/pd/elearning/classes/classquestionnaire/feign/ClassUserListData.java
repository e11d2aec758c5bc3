package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * Reply of the classes service's class user list.
 */
public class ClassUserListData extends JsonObject<List<ClassUser>> {
}
