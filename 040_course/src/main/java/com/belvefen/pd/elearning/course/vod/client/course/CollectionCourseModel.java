/*
 * Carries only a collection ID.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import lombok.Data;

@Data
public class CollectionCourseModel {
    private String collectionID;
}
