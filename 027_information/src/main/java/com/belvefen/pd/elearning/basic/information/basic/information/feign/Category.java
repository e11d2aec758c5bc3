/*
 * A Lombok data bean for one node of a category tree.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import lombok.Data;

/**
 * A category of ms-basic's category tree.
 */
@Data
public class Category {
    private String categoryID;
    private String categoryName;
    private String categoryCode;
    /**
     * This holds the categoryID of the node's parent.
     */
    private String parentID;
    private String treePath;
    private Integer orderNum;
}
