/*
 * Spring service that implements the locale lookup by passing all four arguments unchanged, in the
 * same order, to the injected MyBatis mapper. It returns the mapper's list as is and adds no
 * checks or caching.
 */
package com.belvefen.pd.elearning.locale.service.impl;

import com.belvefen.pd.elearning.locale.dao.LocaleFieldItemServiceDao;
import com.belvefen.pd.elearning.locale.service.LocaleFieldItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LocaleFieldItemServiceImpl implements LocaleFieldItemService {

    @Autowired
    private LocaleFieldItemServiceDao localeFieldItemServiceDao;

    @Override
    public List<String> listPksByContent(String tableName, String fieldName, String language, String content) {
        return localeFieldItemServiceDao.listPksByContent(tableName,fieldName,language,content);
    }
}
