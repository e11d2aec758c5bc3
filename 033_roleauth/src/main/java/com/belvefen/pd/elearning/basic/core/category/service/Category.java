package com.belvefen.pd.elearning.basic.core.category.service;

import lombok.Data;

/**
 * A category of a category tree (table k_category). A tree is named by its root's code; treePath
 * is the path of IDs from the root down to the category ("/rootID/.../categoryID/"), so the
 * categories under one are those whose treePath starts with its treePath.
 */
@Data
public class Category {
    private String categoryID;
    private String categoryName;
    private String categoryCode;
    private String parentID;
    private String treePath;
    private String treeValue;
    private Integer orderNum;
    private String scopeCode;
}
