/*
 * MyBatis mapper for AppVersion: writes take the whole object, and reads and the delete take
 * values bound under the @Param names that the mapped statements refer to.
 */
package com.belvefen.pd.elearning.basic.core.appversion.dao;

import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AppVersionDao {

    void addAppVersion(AppVersion appVersion);

    void updateAppVersion(AppVersion appVersion);

    /**
     * All ids go to the statement as one array named "ids", so the delete is a single mapper call.
     */
    void deleteAppVersion(@Param("ids") String[] ids);

    AppVersion getAppVersion(@Param("id") String id);

    List<AppVersion> listAppVersionByPage(@Param("query") AppVersionQuery query);

    List<AppVersion> listAppVersionByType(@Param("appType") Integer appType);
}
