/*
 * Holds one category node's code, id and tree path as strings, with no checks or conversions.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class Tree {

    private String categoryCode;
    private String categoryID;
    /**
     * Kept as one string; nothing here splits it, checks its form or keeps it in step with
     * categoryID.
     */
    private String treePath;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getTreePath() {
        return treePath;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }
}
