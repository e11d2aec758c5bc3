/*
 * Spring service that answers admin scope-code lookups by handing the admin ID to the injected
 * data-access object and returning its list unchanged.
 */
package com.belvefen.pd.elearning.exam.service.common.impl;

import com.belvefen.pd.elearning.exam.dao.common.ICommonDao;
import com.belvefen.pd.elearning.exam.service.common.ICommonService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonServiceImpl implements ICommonService {

    @Autowired
    private ICommonDao commonDao;

    @Override
    public List<String> findAdminScopeCodes(String adminID) {
        return commonDao.findAdminScopeCodes(adminID);
    }
}
