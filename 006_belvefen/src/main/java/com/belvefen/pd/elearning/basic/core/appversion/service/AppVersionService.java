/*
 * Contract for storing and reading versions of the mobile apps; the implementation shown passes
 * each call unchanged to the mapper.
 */
package com.belvefen.pd.elearning.basic.core.appversion.service;

import java.util.List;

/**
 * Versions of the mobile apps, by app type.
 */
public interface AppVersionService {

    void addAppVersion(AppVersion appVersion);

    void updateAppVersion(AppVersion appVersion);

    void deleteAppVersion(String[] ids);

    AppVersion getAppVersion(String id);

    List<AppVersion> listAppVersionByPage(AppVersionQuery query);

    List<AppVersion> listAppVersionByType(Integer appType);
}
