/*
 * MyBatis mapper reading dictionaries from k_dict_type and their entries from k_dict.
 */
package com.belvefen.pd.elearning.basic.core.dict.dao;

import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Dictionaries (k_dict_type) and their entries (k_dict).
 */
@Mapper
public interface DictDao {

    List<Dict> listDict(@Param("query") DictQuery query);

    /**
     * The codes are bound as "typeCodes" for the mapper's SQL, which selects the dictionaries by
     * code.
     */
    List<DictType> listDictType(@Param("typeCodes") String[] typeCodes);
}
