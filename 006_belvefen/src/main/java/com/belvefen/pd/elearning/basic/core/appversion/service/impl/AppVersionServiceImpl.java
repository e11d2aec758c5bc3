/*
 * Spring service that forwards every AppVersionService call, arguments unchanged, to the injected
 * AppVersionDao and returns its result. It adds no checks of its own, so null ids, empty arrays
 * and missing rows behave as the mapped statements make them.
 */
package com.belvefen.pd.elearning.basic.core.appversion.service.impl;

import com.belvefen.pd.elearning.basic.core.appversion.dao.AppVersionDao;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionQuery;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppVersionServiceImpl implements AppVersionService {

    @Autowired
    private AppVersionDao appVersionDao;

    @Override
    public void addAppVersion(AppVersion appVersion) {
        appVersionDao.addAppVersion(appVersion);
    }

    @Override
    public void updateAppVersion(AppVersion appVersion) {
        appVersionDao.updateAppVersion(appVersion);
    }

    @Override
    public void deleteAppVersion(String[] ids) {
        // The whole id array goes to the mapper in one call rather than one delete per id.
        appVersionDao.deleteAppVersion(ids);
    }

    @Override
    public AppVersion getAppVersion(String id) {
        return appVersionDao.getAppVersion(id);
    }

    @Override
    public List<AppVersion> listAppVersionByPage(AppVersionQuery query) {
        // Whatever filtering and paging the query carries is applied by the mapped statement, not
        // here.
        return appVersionDao.listAppVersionByPage(query);
    }

    @Override
    public List<AppVersion> listAppVersionByType(Integer appType) {
        // A null appType is passed through as null.
        return appVersionDao.listAppVersionByType(appType);
    }
}
