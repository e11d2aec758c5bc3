/*
 * Hands each category link of an information item straight to the mapper's add call. The service
 * adds no checks or defaults of its own.
 */
package com.belvefen.pd.elearning.basic.information.basic.informationcategory.service.impl;

import com.belvefen.pd.elearning.basic.information.basic.informationcategory.dao.InformationCategoryDao;
import com.belvefen.pd.elearning.basic.information.basic.informationcategory.service.InformationCategory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Files information items under categories.
 */
@Service
public class InformationCategoryServiceImpl {

    @Autowired
    private InformationCategoryDao informationCategoryDao;

    /**
     * Nothing here fills the link's IDs or name, so any the caller leaves unset reach the mapper
     * as null.
     */
    public void addInformationCategory(InformationCategory informationCategory) {
        informationCategoryDao.addInformationCategory(informationCategory);
    }
}
