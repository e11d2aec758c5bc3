/*
 * Serves the entry listing and the dictionary lookup from one bean. findDictList reads the
 * dictionaries first, then issues one entry query per dictionary to fill its list.
 */
package com.belvefen.pd.elearning.basic.core.dict.service.impl;

import com.belvefen.pd.elearning.basic.core.dict.dao.DictDao;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.core.dict.service.DictType;
import com.belvefen.pd.elearning.basic.core.dict.service.DictTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Dictionaries and their entries, read from the database.
 */
@Service
public class DictServiceImpl implements DictService, DictTypeService {

    @Autowired
    private DictDao dictDao;

    @Override
    public List<Dict> listDict(DictQuery query) {
        return dictDao.listDict(query);
    }

    @Override
    public List<DictType> findDictList(String[] typeCodes) {
        // The dictionaries are returned without entries; the loop below attaches them.
        List<DictType> types = dictDao.listDictType(typeCodes);
        for (DictType type : types) {
            DictQuery query = new DictQuery();
            // With page size -1 the query asks for all entries of the dictionary, not one page.
            query.setPageSize(-1);
            query.setQueryDictTypeID(type.getDictTypeID());
            // One mapper call per dictionary, so the number of queries grows with the number of
            // codes.
            type.setDicts(dictDao.listDict(query));
        }
        return types;
    }
}
