package com.belvefen.pd.elearning.basic.information.basic.informationcategory.dao;

import com.belvefen.pd.elearning.basic.information.basic.informationcategory.service.InformationCategory;

import org.apache.ibatis.annotations.Mapper;

/**
 * Stores the links of information items to categories.
 */
@Mapper
public interface InformationCategoryDao {

    void addInformationCategory(InformationCategory informationCategory);
}
