/*
 * Holds one category: its ID and its name.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import lombok.Data;

@Data
public class CategoryModel {
    private String categoryID;
    private String categoryName;
}
