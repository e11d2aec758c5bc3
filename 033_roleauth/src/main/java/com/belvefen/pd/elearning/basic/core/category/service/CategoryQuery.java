package com.belvefen.pd.elearning.basic.core.category.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of categories, passed to the mapper as "query": by code, by the tree under a tree path
 * (queryTreePathHasChild: the category of that path and all below it) and by scope.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CategoryQuery extends Query<Category> {
    private String queryCategoryCode;
    private String queryTreePathHasChild;
    private String queryScopeCode;
}
