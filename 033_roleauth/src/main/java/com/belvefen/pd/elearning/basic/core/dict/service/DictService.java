package com.belvefen.pd.elearning.basic.core.dict.service;

import java.util.List;

/**
 * Dictionary entries.
 */
public interface DictService {

    /** The entries of a dictionary (queryDictTypeID), in their order; paged by the query. */
    List<Dict> listDict(DictQuery query);
}
