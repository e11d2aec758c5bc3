/*
 * Holds a single string in a field named data.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import lombok.Data;

@Data
public class CategoryNameModel {
    private String data;
}
