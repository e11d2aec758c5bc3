package com.belvefen.pd.elearning.basic.core.dict.service;

import java.util.List;

/**
 * Dictionaries.
 */
public interface DictTypeService {

    /** The dictionaries with the given codes, each with all its entries. */
    List<DictType> findDictList(String[] typeCodes);
}
