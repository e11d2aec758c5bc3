package com.belvefen.pd.elearning.basic.resource.client.basic;

import lombok.Data;

/**
 * A category as ms-basic gives it.
 */
@Data
public class CategoryModel {
    private String categoryID;
    private String categoryName;
    private String categoryCode;
}
