/*
 * MyBatis mapper that reads and deletes rows of k_category.
 */
package com.belvefen.pd.elearning.basic.core.category.dao;

import com.belvefen.pd.elearning.basic.core.category.service.Category;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Categories (table k_category).
 */
@Mapper
public interface CategoryDao {

    Category getCategory(@Param("categoryID") String categoryID);

    /**
     * The query object is bound as "query", so the mapper's SQL reads its filter and paging fields
     * under that name.
     */
    List<Category> listCategory(@Param("query") CategoryQuery query);

    /**
     * The result is the number of rows deleted.
     */
    int deleteCategory(@Param("ids") String[] ids);
}
