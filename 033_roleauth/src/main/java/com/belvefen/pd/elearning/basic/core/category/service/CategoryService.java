package com.belvefen.pd.elearning.basic.core.category.service;

import java.util.List;

/**
 * Category trees.
 */
public interface CategoryService {

    Category getCategory(String categoryID);

    List<Category> listCategory(CategoryQuery query);

    /** The categories whose tree path starts with the given one, in tree order. */
    List<Category> getAllCategoryByTree(String treePath);

    /** The category and every category below it. */
    List<String> getChildCategoryID(String categoryID);

    /** Every category of the tree whose root has the code; with a scope, only that scope's. */
    List<Category> listAllCategoryByCode(String categoryCode, String scopeCode);

    /** The path from the root down to the category. */
    List<Category> getCategoryCrumb(String categoryID);

    /** The tree of the code's category (or of the given category) as nodes. */
    List<Node<Category>> listCategoryTree(String categoryCode, String categoryID);

    /** As listCategoryTree, with the path down to categoryID marked selected. */
    List<Node<Category>> listPortalCategoryTree(String categoryCode, String categoryID);

    void deleteCategory(String[] ids);
}
