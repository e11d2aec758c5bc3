package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import lombok.Data;

/**
 * A node of ms-basic's category tree, as the category lists give it.
 */
@Data
public class Tree {
    private String categoryID;
    private String categoryName;
    private String categoryCode;
    private String parentID;
    private String treePath;
}
