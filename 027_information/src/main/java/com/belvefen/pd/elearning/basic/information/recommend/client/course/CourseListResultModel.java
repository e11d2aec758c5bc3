package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * ms-course's reply with courses.
 */
public class CourseListResultModel extends JsonObject<List<Course>> {
}
